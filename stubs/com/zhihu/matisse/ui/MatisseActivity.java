// Stand-in for the Matisse image picker (not served): a grid of the device's images (MediaStore) of the
// selected types. A tap picks an image; with more than one allowed, taps mark images and the button
// below returns them. The result carries the picked Uris ("extra_result_selection") and file paths
// ("extra_result_selection_path") as the real picker does.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final ArrayList<Uri> uris = new ArrayList<>();
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<Integer> picked = new ArrayList<>();
    private SelectionSpec spec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0x26, 0x26, 0x26));
        if (uris.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setTextColor(Color.WHITE);
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            GridView grid = new GridView(this);
            grid.setNumColumns(spec.spanCount);
            grid.setAdapter(new ThumbAdapter());
            grid.setOnItemClickListener((parent, view, position, id) -> onPick(position, grid));
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (spec.maxSelectable > 1) {
            Button apply = new Button(this);
            apply.setText("确定");
            apply.setOnClickListener(v -> finishWithResult());
            root.addView(apply);
        }
        setContentView(root);
    }

    private void loadImages() {
        Uri table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(table, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String mime = cursor.getString(2);
                if (!accepts(mime)) {
                    continue;
                }
                uris.add(ContentUris.withAppendedId(table, cursor.getLong(0)));
                paths.add(cursor.getString(1));
            }
        }
    }

    private boolean accepts(String mime) {
        for (MimeType type : spec.mimeTypeSet) {
            if (type.mimeTypeName.equals(mime)) {
                return true;
            }
        }
        return false;
    }

    private void onPick(int position, GridView grid) {
        if (spec.maxSelectable <= 1) {
            picked.clear();
            picked.add(position);
            finishWithResult();
            return;
        }
        if (picked.contains(position)) {
            picked.remove(Integer.valueOf(position));
        } else if (picked.size() < spec.maxSelectable) {
            picked.add(position);
        }
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    private void finishWithResult() {
        ArrayList<Uri> selectedUris = new ArrayList<>();
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (int position : picked) {
            selectedUris.add(uris.get(position));
            selectedPaths.add(paths.get(position));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
        setResult(selectedUris.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }

    private final class ThumbAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public Object getItem(int position) {
            return uris.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MatisseActivity.this);
            int size = (parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels) / spec.spanCount;
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAlpha(picked.contains(position) ? 0.5f : 1f);
            spec.imageEngine.loadThumbnail(MatisseActivity.this, Math.round(size * spec.thumbnailScale), null, image, uris.get(position));
            return image;
        }
    }
}
