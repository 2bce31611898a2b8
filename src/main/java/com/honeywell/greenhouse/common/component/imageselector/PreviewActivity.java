/*
 * Reads the paths, order id and return class from the starting intent once, then shows the paths
 * in a pager with a position label. Upload builds one multipart request that goes through
 * RetrofitHelper's shared client and envelope handling. Only a successful answer leaves the
 * screen; on failure the message is shown and the images stay, so the upload can be tried again.
 */
package com.honeywell.greenhouse.common.component.imageselector;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.AttachInfo;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shows the picked or taken images ("imagesPreview") page by page; "upload" sends them as attachments of the
 * order ("orderId") and returns to the screen named by "jumpClass", which then reloads its list.
 */
public class PreviewActivity extends ToolbarBaseActivity {
    private ArrayList<String> paths;
    private int orderId;
    private String jumpClass;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_image_preview);
        setToolbarTitle(getString(R.string.image_preview_title));
        paths = getIntent().getStringArrayListExtra("imagesPreview");
        // A missing extra becomes an empty list, so the label and upload code never see null.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        orderId = getIntent().getIntExtra("orderId", -1);
        jumpClass = getIntent().getStringExtra("jumpClass");

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_image_preview);
        tvIndex = (TextView) findViewById(R.id.tv_image_preview_index);
        viewPager.setAdapter(new ImagePreviewAdapter(paths));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The page listener does not fire for the first page, so the label is set by hand.
        showIndex(0);
        Button btnUpload = (Button) findViewById(R.id.btn_image_preview_upload);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    private void showIndex(int position) {
        // One-based position over the total: the third of five images reads 3/5, and an empty list
        // reads 0/0.
        tvIndex.setText(paths.isEmpty() ? "0/0" : (position + 1) + "/" + paths.size());
    }

    private void upload() {
        if (paths.isEmpty()) {
            return;
        }
        MediaType text = MediaType.parse("text/plain");
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Each image is a part named "files" typed image/jpeg, sent next to the plain-text
            // order_id part and a type part that is always "1".
            files.add(MultipartBody.Part.createFormData("files", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        RetrofitHelper helper = RetrofitHelper.getInstance();
        helper.toObserver(helper.create(AttachService.class).uploadAttachments(RequestBody.create(text, String.valueOf(orderId)),
                RequestBody.create(text, "1"), files), new BaseObserver<List<AttachInfo>>() {
            @Override
            public void onNext(List<AttachInfo> added) {
                ToastUtils.showShort(getString(R.string.common_attach_upload_success));
                backToJumpClass();
            }

            @Override
            public void onError(ResponseThrowable e) {
                // The screen stays open, so the same images can be uploaded again.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void showDialog() {
                showLoading(getString(R.string.common_loading));
            }

            @Override
            public void hideDialog() {
                hideLoading();
            }
        });
    }

    /**
     * Brings the screen that opened the selector back to the front (it reloads when resumed) and closes this one.
     */
    private void backToJumpClass() {
        // Without a class name the screen just closes. With one, CLEAR_TOP plus SINGLE_TOP reuses
        // the running instance of that screen, finishing what sits above it, and delivers the
        // intent to it instead of creating a new one.
        if (jumpClass != null && !jumpClass.isEmpty()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), jumpClass));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }
}
