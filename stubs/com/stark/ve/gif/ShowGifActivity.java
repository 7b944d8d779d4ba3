// Stands in for the video editor library's GIF preview screen: shows the picture at the given path.
package com.stark.ve.gif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class ShowGifActivity extends Activity {
    private static final String EXTRA_PATH = "path";

    public static void start(Context context, String path) {
        context.startActivity(new Intent(context, ShowGifActivity.class).putExtra(EXTRA_PATH, path));
    }

    public static void startForRet(Activity activity, String path, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ShowGifActivity.class).putExtra(EXTRA_PATH, path), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH)));
        setContentView(imageView);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, getIntent().getStringExtra(EXTRA_PATH)));
    }
}
