// Stand-in for the PDF viewer's OnLoadCompleteListener (the library is not served): own code written from this app's calls.
package com.github.barteksc.pdfviewer.listener;

/** Told the page count once the file is read. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
