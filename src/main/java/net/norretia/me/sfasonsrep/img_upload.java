/*
 * Lets the rep pick a picture with the system chooser, previews it, then compresses and encodes it
 * and posts it with a Volley form request. The bitmap field links the two steps: onActivityResult
 * sets it, and the upload button does nothing but warn while it is still null. A blocking progress
 * dialog covers the request. Success stores the reply and closes the screen; failure leaves the
 * screen open so the rep can try again.
 */
package net.norretia.me.sfasonsrep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Rep photo upload (opened from the drawer header photo): picks an image, shows it and posts it
 * as Base64 JPEG with the rep id. The returned file name is kept in prefs "logcheck"/"imahhe",
 * which the home screen loads from rep_image/.
 */
public class img_upload extends Activity {

    /**
     * onActivityResult checks this code to tell the chooser's result from any other result.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    String URL = "http://media.example/upload.php?";

    ImageView imageview;
    Button choose;
    Button upload;
    Bitmap bitmap;
    ProgressDialog mProgressDialog;
    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.img_upload);

        tf = Typeface.createFromAsset(getAssets(), fontPath);

        imageview = (ImageView) findViewById(R.id.imageview);

        choose = (Button) findViewById(R.id.choose);
        choose.setTypeface(tf);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });

        upload = (Button) findViewById(R.id.upload);
        upload.setTypeface(tf);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uploadImage compresses bitmap with no null check, so this guard stops a tap
                // before any image has been picked.
                if (bitmap == null) {
                    showToast("Choose an image to continue");
                } else {
                    uploadImage();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no content Uri, is ignored, and any earlier bitmap
        // and preview stay as they were.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                imageview.setImageBitmap(bitmap);
            } catch (Exception e) {
                // A decode failure is only logged. bitmap keeps its previous value, null on a
                // first attempt, so upload still refuses.
                e.printStackTrace();
            }
        }
    }

    private void uploadImage() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality. Base64 then makes the payload about a third
        // larger, and Base64.DEFAULT adds line breaks to the string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        final String imageString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

        mProgressDialog = new ProgressDialog(img_upload.this);
        mProgressDialog.setMessage("Please wait.....");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the rep can't tap upload again while a request is running; both
        // listeners dismiss it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE).edit();
                        // Trimming keeps any whitespace or newlines around the server's reply out
                        // of the stored file name.
                        editor.putString("imahhe", response.trim());
                        editor.commit();

                        showToast("Image uploaded successfully");
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                // The activity and its bitmap stay in place, so tapping upload again retries with
                // the same image.
                showToast("Problem with internet...");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // If no rep id is stored, "0" is sent.
                map.put("repid", getApplicationContext().getSharedPreferences("logcheck", MODE_PRIVATE).getString("id", "0"));
                map.put("image", imageString);
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    void showToast(String message) {
        AppController.showToast(this, tf, message);
    }
}
