/*
 * Checks that a picture from the device becomes the parent's head portrait on the server and on
 * screen. The test writes an 8x8 PNG into DCIM/Camera, so the photo list has one item. It opens
 * PersonalPicActivity, taps through to PhotoListActivity, picks the picture there and checks the
 * result code and the "image" path extra. That result is then delivered by hand to
 * PersonalPicActivity. The test waits for user 1001's headPortrait on the server, downloads it and
 * compares it byte for byte with the file, then checks that the image is drawn. A second delivery
 * checks that the loading dialog has one child.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalPicActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void aPictureOfTheDeviceBecomesTheParentsHeadPortrait() throws Exception {
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_1.png");
        // The Camera folder has to exist before ImageIO writes the file into it.
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);

        Activity pic = host.start(new Intent(host.loginPaid(), PersonalPicActivity.class));
        host.tap(pic.findViewById(R.id.choose_photo));
        PhotoListActivity list = host.waitForActivity(PhotoListActivity.class, 10);
        GridView grid = list.findViewById(R.id.grid_view);
        // A count of 1 depends on this PNG being the only picture in the scanned storage.
        assertEquals(1, grid.getCount());
        // This clicks position 0, the one picture, with no item view.
        grid.performItemClick(null, 0, 0);
        assertEquals(PhotoListActivity.RESULT_PHOTO, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(picture.getAbsolutePath(), result.getStringExtra("image"));

        // The photo list's result does not reach the first activity by itself here, so
        // receiveResult passes it to PersonalPicActivity's result handling.
        shadowOf(pic).receiveResult(new Intent(pic, PhotoListActivity.class), PhotoListActivity.RESULT_PHOTO, result);
        // headPortrait stays empty until the upload is stored, so the test polls the server record
        // for a value.
        host.waitFor(() -> !AppHost.server.find("users", "userId", 1001).getString("headPortrait").isEmpty(), 10);
        // headPortrait holds a path that is appended to the server address. Matching bytes show
        // the upload kept the file unchanged.
        try (InputStream served = new URL(AppHost.server.address() + AppHost.server.find("users", "userId", 1001).getString("headPortrait")).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), served.readAllBytes());
        }
        // The portrait is taken to be the first child of pic_rl.
        ImageView shown = (ImageView) ((ViewGroup) pic.findViewById(R.id.pic_rl)).getChildAt(0);
        host.waitFor(() -> shown.getDrawable() != null, 10);
        assertNotNull(shown.getDrawable());

        // a second upload shows the same loading dialog once more, with one copy of its content
        shadowOf(pic).receiveResult(new Intent(pic, PhotoListActivity.class), PhotoListActivity.RESULT_PHOTO, result);
        // A child count of 1 after the second delivery shows the dialog's content was not added a
        // second time.
        assertEquals(1, ((PersonalPicActivity) pic).mLoadingDialog.getChildCount());
    }
}
