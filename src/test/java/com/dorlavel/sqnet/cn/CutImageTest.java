package com.dorlavel.sqnet.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import cn.dorsaria.activity.CutImageAct;
import cn.dorsaria.activity.SelImagePageAct;

import com.dorlavel.sqnet.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The crop screen: the part of the picture inside the frame is kept in the picture's file. */
public class CutImageTest extends CnTestCase {

    @Test
    public void pictureIsCutToTheFrame() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.jpg");
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutImageAct.class);
        intent.putExtra("path", file.getPath());
        intent.putExtra("iscut", true);
        CutImageAct cut = open(CutImageAct.class, intent);
        View screen = cut.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        frames(100);

        cut.findViewById(R.id.SaveBtn).performClick();
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), saved);
        assertEquals(600, saved.outWidth);
        assertTrue("height " + saved.outHeight, saved.outHeight > 0 && saved.outHeight < 800);
        Intent back = shadowOf(cut).getNextStartedActivity();
        assertEquals(SelImagePageAct.class.getName(), back.getComponent().getClassName());
        assertEquals(file.getPath(), back.getStringExtra("path"));
        // the picture choice it returns to, given no kind, stays the head's
        assertEquals("上传头像", SpaceTest.text(open(SelImagePageAct.class, back), R.id.seliTvTitle));
    }
}
