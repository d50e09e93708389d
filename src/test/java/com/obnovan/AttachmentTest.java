/*
 * Checks a demand's attachment screen against the stub server. The tests cover each row's texts
 * and type icon, opening the PDF viewer once storage permission is granted, opening a picture, and
 * what a refusal does. answer() plays the system's part: it reads the request recorded by the
 * activity's shadow and calls onRequestPermissionsResult itself.
 */
package com.obnovan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.ui.activity.demand.CommonWebViewActivity;
import com.obnovan.ui.activity.demand.DemandAnnexActivity;
import com.obnovan.ui.activity.demand.ImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AttachmentTest extends AppTest {

    @Test
    public void attachmentsShowTheirTypeAndOpenThePdfWithItsPagesAndThePicture() {
        RecyclerView list = CloseDemandTest.myDemands(this);
        click(CloseDemandTest.details(this, list, 2).findViewById(R.id.tv_demand_annex)); // demand 3, 待验收
        // attachments() waits until both files from the server are listed.
        RecyclerView files = attachments(open(DemandAnnexActivity.class));
        View pdfRow = CloseDemandTest.row(files, 0), pngRow = CloseDemandTest.row(files, 1);
        String shown = texts(files);
        for (String text : new String[] {"VI设计方案.pdf", "2024-05-28 18:00", "LOGO效果图.png", "2024-05-28 18:05"}) {
            assertTrue(text, shown.contains(text));
        }
        // The rows' icons must be different drawable resources matching their files' types,
        // checked by the resource id each drawable was created from.
        assertEquals(R.drawable.ic_pdf, icon(pdfRow));
        assertEquals(R.drawable.ic_png, icon(pngRow));

        CommonWebViewActivity pdf = openPdf(pdfRow);
        // Granting also records the permission in the application, so the next viewer finds it
        // already held.
        answer(pdf, PackageManager.PERMISSION_GRANTED);
        // waitFor polls because the download and the page count arrive asynchronously.
        waitFor(() -> "0/2".equals(pages(pdf))); // downloaded, then read by the viewer
        CommonWebViewActivity again = openPdf(pdfRow); // granted now: no asking
        assertNull(shadowOf(again).getLastRequestedPermission());
        waitFor(() -> "0/2".equals(pages(again)));

        click(pngRow.findViewById(R.id.tv_annex_see));
        ImageActivity image = open(ImageActivity.class);
        assertTrue(texts(image).contains("附件图片"));
        // The picture's address reaches ImageActivity only through the "url" extra.
        assertTrue(image.getIntent().getStringExtra("url").endsWith("/files/icon.png"));
    }

    @Test
    public void aRefusedStoragePermissionSaysSoAndDownloadsNothing() {
        // Logs in directly and launches the attachment screen with id "3" in the intent, skipping
        // the demand list.
        loggedIn();
        Intent demand3 = new Intent(RuntimeEnvironment.getApplication(), DemandAnnexActivity.class).putExtra("id", "3");
        RecyclerView files = attachments(launch(DemandAnnexActivity.class, demand3));
        CommonWebViewActivity pdf = openPdf(CloseDemandTest.row(files, 0));
        answer(pdf, PackageManager.PERMISSION_DENIED);
        assertEquals("获取权限失败！", toast());
        // settle() gives any stray download time to finish, so the still-empty page label shows
        // nothing was fetched.
        settle();
        assertEquals("", pages(pdf));
    }

    private static RecyclerView attachments(DemandAnnexActivity annex) {
        RecyclerView files = annex.findViewById(R.id.recycle_annex);
        // The count stays below 2 until the server's reply is bound.
        waitFor(() -> files.getAdapter().getItemCount() == 2);
        return files;
    }

    private CommonWebViewActivity openPdf(View row) {
        click(row.findViewById(R.id.tv_annex_see));
        return open(CommonWebViewActivity.class);
    }

    /** Answers the storage request as the system does after the user's choice. */
    private static void answer(CommonWebViewActivity pdf, int result) {
        PermissionsRequest asked = shadowOf(pdf).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // A refusal leaves the application without the permission, as the system would.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // Passes back the recorded request code, so the activity can match the result to its own
        // request.
        pdf.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    private static String pages(CommonWebViewActivity pdf) {
        return ((TextView) pdf.findViewById(R.id.pageTv1)).getText().toString();
    }

    private static int icon(View row) {
        // The icon is identified by the resource it was created from, not by comparing images.
        return shadowOf(((ImageView) row.findViewById(R.id.nice_annex)).getDrawable()).getCreatedFromResId();
    }
}
