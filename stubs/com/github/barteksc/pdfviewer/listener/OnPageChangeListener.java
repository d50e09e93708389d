// Stand-in for the PDF viewer's OnPageChangeListener (the library is not served): own code written from this app's calls.
package com.github.barteksc.pdfviewer.listener;

/** Told the shown page (0-based) and the page count. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
