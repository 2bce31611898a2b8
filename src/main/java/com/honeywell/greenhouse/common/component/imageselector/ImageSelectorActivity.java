/*
 * Scans the public DCIM and Pictures folders once in onCreate, and the grid adapter maps grid
 * positions onto that list, shifted by one when the camera cell is shown. Taps toggle paths in
 * selected, whose size sets the done button's label and enabled state. The done button and a
 * finished camera shot both hand paths to openPreview. openPreview forwards the orderId and
 * jumpClass extras this screen got, then closes it. Mode, limit and camera cell are read from the
 * static ImageSelectorSettings on each use.
 */
package com.honeywell.greenhouse.common.component.imageselector;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.component.PhotoPicker;
import com.honeywell.greenhouse.common.utils.StorageUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The album: the images in the device's picture folders in a grid (newest first), with a camera cell first
 * when ImageSelectorSettings.showCamera is set. Picked images (at most ImageSelectorSettings.maxCount) go on
 * to PreviewActivity.
 */
public class ImageSelectorActivity extends ToolbarBaseActivity {
    /**
     * Absolute paths, newest first, filled once; photos saved later appear only when the screen is
     * opened again.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Kept in tap order; an ArrayList so it can go straight into a string array extra.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private GridView gridView;
    private Button btnDone;
    private PhotoPicker cameraHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_image_selector);
        setToolbarTitle(getString(R.string.image_selector_title));
        gridView = (GridView) findViewById(R.id.gv_image_selector);
        btnDone = (Button) findViewById(R.id.btn_image_selector_done);
        loadImages();
        final ImageGridAdapter adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera cell only when showCamera is set; otherwise it is the
                // first image.
                if (ImageSelectorSettings.showCamera && position == 0) {
                    takePhoto();
                    return;
                }
                String path = adapter.getItem(position);
                // Tapping a picked image unpicks it. In single mode (selectMode 0) a new pick
                // replaces the old one. In multi mode a pick past maxCount is refused: with
                // maxCount 3 and three picked, a fourth tap only shows the toast.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (ImageSelectorSettings.selectMode == 0) {
                    selected.clear();
                    selected.add(path);
                } else if (selected.size() < ImageSelectorSettings.maxCount) {
                    selected.add(path);
                } else {
                    ToastUtils.showShort(getString(R.string.common_attach_over_max, ImageSelectorSettings.maxCount));
                }
                adapter.notifyDataSetChanged();
                updateDone();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    openPreview(selected);
                }
            }
        });
        updateDone();
    }

    private void loadImages() {
        List<File> files = new ArrayList<>();
        // Depth 3 lets the scan reach three folder levels below each root; images nested deeper
        // are not listed.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 3);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 3);
        // Comparing b before a sorts by modification time in descending order, so the latest file
        // comes first.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            images.add(file.getAbsolutePath());
        }
    }

    private static void collect(File dir, List<File> out, int depth) {
        // listFiles gives null for a missing or unreadable folder, which then adds nothing instead
        // of failing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory() && depth > 0) {
                collect(child, out, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(child);
            }
        }
    }

    private void updateDone() {
        // Fills the label with the picked count and the limit, for example 2 and 9.
        btnDone.setText(getString(R.string.image_selector_done, selected.size(), ImageSelectorSettings.maxCount));
        btnDone.setEnabled(!selected.isEmpty());
    }

    private void takePhoto() {
        if (cameraHelper == null) {
            cameraHelper = new PhotoPicker(this);
        }
        String path = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES) + "/select_" + System.currentTimeMillis() + ".jpg";
        // The callback bypasses the grid selection and previews only the new photo.
        cameraHelper.takePhoto(this, path, new PhotoPicker.CameraCallback() {
            @Override
            public void onPhotoPicked(String filePath) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(filePath);
                openPreview(paths);
            }
        });
    }

    private void openPreview(ArrayList<String> paths) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putStringArrayListExtra("imagesPreview", paths);
        // Both extras are passed on unchanged so the preview uploads to the same order and returns
        // to the same screen; -1 is the default when no order id came in.
        intent.putExtra("orderId", getIntent().getIntExtra("orderId", -1));
        intent.putExtra("jumpClass", getIntent().getStringExtra("jumpClass"));
        startActivity(intent);
        // Finishing here keeps the album off the back stack, so going back from the preview skips
        // it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a photo has been requested, since the helper is created
        // then.
        if (cameraHelper != null) {
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    private final class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell for the camera when shown; getItem undoes the same shift, so position
            // 1 maps to images[0].
            return images.size() + (ImageSelectorSettings.showCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            return images.get(ImageSelectorSettings.showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A third of the grid's width, or 240 px while the grid is not yet laid out and
            // reports width 0; a 1080 px grid gives 360 px cells.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            if (ImageSelectorSettings.showCamera && position == 0) {
                TextView camera = new TextView(ImageSelectorActivity.this);
                camera.setLayoutParams(new AbsListView.LayoutParams(size, size));
                camera.setGravity(android.view.Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setText(R.string.common_attach_camera);
                return camera;
            }
            ImageView imageView = new ImageView(ImageSelectorActivity.this);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = getItem(position);
            ImageLoader.load(ImageSelectorActivity.this, path, imageView);
            imageView.setPadding(4, 4, 4, 4);
            // The blue background shows through the 4 px padding as a frame around picked images.
            imageView.setBackgroundColor(selected.contains(path) ? Color.parseColor("#2F7CF6") : Color.TRANSPARENT);
            return imageView;
        }
    }
}
