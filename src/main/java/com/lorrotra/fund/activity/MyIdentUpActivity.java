/*
 * Lets the user pick up to five gallery images, shows them as 100×100 thumbnails in five fixed
 * slots, and then moves on to a result screen. Tapping any slot opens the system picker with the
 * slot number as the request code. onActivityResult turns the returned content uri into a file
 * path, showImage decodes a thumbnail and appends it to the list, and noticeImgRefresh redraws
 * every slot from that list. The delete buttons remove by position and redraw the same way, so the
 * list order is the only state the views follow. The list and the last request code are kept
 * across recreation through the saved instance state.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;

import java.util.ArrayList;
import java.util.List;

public class MyIdentUpActivity extends BaseActivity {


    /**
     * Slots in display order. Slot n shows bitmaps.get(n-1) once the list holds at least n images,
     * the slot right after the last image shows the add icon, and the later slots are invisible.
     */
    private ImageView img01;
    private ImageView img02;
    private ImageView img03;
    private ImageView img04;
    private ImageView img05;
    /**
     * Delete buttons paired with the slots: delN removes list index N-1. noticeImgRefresh shows a
     * button only while its index exists, so its remove stays in range.
     */
    private RelativeLayout del01;
    private RelativeLayout del02;
    private RelativeLayout del03;
    private RelativeLayout del04;
    private RelativeLayout del05;
    /**
     * Set to gone when the list reaches two images and to visible at three; every other size
     * leaves it as it was.
     */
    private LinearLayout lin_second;
    /**
     * Disabled with the light background when the list is empty, and enabled with the other
     * background at one image. Larger sizes leave it alone, and since the size only ever moves one
     * step at a time, it stays enabled from one image upward.
     */
    private TextView submit;
    /**
     * Request code of the last picker launch: 1 to 5 for the tapped slot, or 0 before any tap.
     * onActivityResult drops results carrying any other code, which is why this value is saved
     * across recreation.
     */
    private int IMAGE = 0;
    /**
     * Picked thumbnails in pick order. A delete shifts the later entries down by one, and this
     * order alone decides which slot shows which image.
     */
    List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_check);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        img01 = (ImageView) findViewById(R.id.img01);
        img02 = (ImageView) findViewById(R.id.img02);
        img03 = (ImageView) findViewById(R.id.img03);
        img04 = (ImageView) findViewById(R.id.img04);
        img05 = (ImageView) findViewById(R.id.img05);

        del01 = (RelativeLayout) findViewById(R.id.del01);
        del02 = (RelativeLayout) findViewById(R.id.del02);
        del03 = (RelativeLayout) findViewById(R.id.del03);
        del04 = (RelativeLayout) findViewById(R.id.del04);
        del05 = (RelativeLayout) findViewById(R.id.del05);

        lin_second = (LinearLayout) findViewById(R.id.lin_second);

        submit = (TextView) findViewById(R.id.submit);

        // A screen recreated while the picker was open takes its result and its earlier images
        // back, one at a time as they were picked.
        if (savedInstanceState != null) {
            // onSaveInstanceState always writes both keys, so a restored bundle holds the request
            // code and the list together.
            IMAGE = savedInstanceState.getInt("IMAGE");
            for (Bitmap bitmap : savedInstanceState.<Bitmap>getParcelableArrayList("bitmaps")) {
                bitmaps.add(bitmap);
                noticeImgRefresh(bitmaps);
            }
        }

        // The slot number serves only as the request code. Whichever slot is tapped, including one
        // that already shows an image, the picked image is appended at the end of the list.
        img01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMAGE = 1;
                // ACTION_PICK on the external images collection returns the chosen image's content
                // uri as the result intent's data.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE);
            }
        });

        img02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMAGE = 2;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE);
            }
        });


        img03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMAGE = 3;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE);
            }
        });

        img04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMAGE = 4;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE);
            }
        });

        img05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMAGE = 5;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE);
            }
        });


        // Removing index 0 shifts the remaining images down one slot, for example three images
        // become two in slots 1 and 2, and the refresh redraws all slots to match.
        del01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bitmaps.remove(0);
                noticeImgRefresh(bitmaps);
            }
        });

        del02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bitmaps.remove(1);
                noticeImgRefresh(bitmaps);
            }
        });

        del03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bitmaps.remove(2);
                noticeImgRefresh(bitmaps);
            }
        });

        del04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bitmaps.remove(3);
                noticeImgRefresh(bitmaps);

            }
        });

        del05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bitmaps.remove(4);
                noticeImgRefresh(bitmaps);
            }
        });

        // Shows a toast and opens MyIdentResActivity without closing this screen. The intent
        // carries no extras, so the result screen receives none of the picked images.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toast("提交");
                startActivity(new Intent(MyIdentUpActivity.this, MyIdentResActivity.class));

            }
        });

    }

    /**
     * Bitmap is Parcelable, and the list is copied into an ArrayList because
     * putParcelableArrayList accepts only that type. onCreate reads both keys back under the same
     * names.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("IMAGE", IMAGE);
        outState.putParcelableArrayList("bitmaps", new ArrayList<>(bitmaps));
    }

    /**
     * Only an OK result whose request code matches IMAGE is handled, and a cancelled pick or a
     * null intent leaves the list unchanged. The DATA column gives the image's file path, which
     * getImageThumbnail needs because it decodes from a path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == IMAGE) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    Uri uri = intent.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(
                            uri, proj, null, null, null);
                    // A uri the provider can't resolve gives no cursor or no row, and adds nothing.
                    if (cursor == null) {
                        return;
                    }
                    if (cursor.moveToFirst()) {
                        showImage(cursor.getString(cursor.getColumnIndex(proj[0])));
                    }
                    cursor.close();
                }
            }
        }
    }

    class NetworkTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String s) {
            "error".equals(s);

        }

        @Override
        protected String doInBackground(String... strings) {

            return "";
        }
    }

    /**
     * Appends to the list. Once five images are there, a further pick is not taken.
     */
    private void showImage(String str) {
        if (bitmaps.size() >= 5) {
            return;
        }
        // Each stored bitmap is a 100×100 thumbnail, so the five slots hold small images whatever
        // the size of the source photo.
        Bitmap bitmap = getImageThumbnail(str, 100, 100);
        bitmaps.add(bitmap);
        noticeImgRefresh(bitmaps);
    }

    /**
     * Redraws all five slots from the list size n, which ranges from 0 to 5. Slots 1 to n get
     * their images with CENTER_CROP, slot n+1 gets the add icon with CENTER, the later slots are
     * made invisible, and delete buttons 1 to n are shown. A size above five matches no branch and
     * changes nothing.
     */
    private void noticeImgRefresh(List<Bitmap> bitmaps){
        Log.e("--------------","bitmaps.toString():"+bitmaps.toString());
        // With no images, the first slot goes back to the add icon and submit is turned off, so at
        // least one image is needed before submit responds.
        if(bitmaps.size()==0){
            img01.setImageResource(R.drawable.icon_up_img_add);
            img02.setVisibility(View.INVISIBLE);
            img03.setVisibility(View.INVISIBLE);
            img04.setVisibility(View.INVISIBLE);
            img05.setVisibility(View.INVISIBLE);

            img01.setScaleType(ImageView.ScaleType.CENTER);
            img02.setScaleType(ImageView.ScaleType.CENTER);
            img03.setScaleType(ImageView.ScaleType.CENTER);
            img04.setScaleType(ImageView.ScaleType.CENTER);
            img05.setScaleType(ImageView.ScaleType.CENTER);

            del01.setVisibility(View.GONE);
            del02.setVisibility(View.GONE);
            del03.setVisibility(View.GONE);
            del04.setVisibility(View.GONE);
            del05.setVisibility(View.GONE);

            submit.setBackground(getResources().getDrawable(R.drawable.sel_blue_circle_light));
            submit.setClickable(false);
            submit.setEnabled(false);

        }else if(bitmaps.size()==1){
            img01.setImageBitmap(bitmaps.get(0));
            img02.setImageResource(R.drawable.icon_up_img_add);
            img02.setVisibility(View.VISIBLE);
            img03.setVisibility(View.INVISIBLE);
            img04.setVisibility(View.INVISIBLE);
            img05.setVisibility(View.INVISIBLE);

            img01.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img02.setScaleType(ImageView.ScaleType.CENTER);
            img03.setScaleType(ImageView.ScaleType.CENTER);
            img04.setScaleType(ImageView.ScaleType.CENTER);
            img05.setScaleType(ImageView.ScaleType.CENTER);

            del01.setVisibility(View.VISIBLE);
            del02.setVisibility(View.GONE);
            del03.setVisibility(View.GONE);
            del04.setVisibility(View.GONE);
            del05.setVisibility(View.GONE);

            submit.setBackground(getResources().getDrawable(R.drawable.sel_blue_circle_hight));
            submit.setClickable(true);
            submit.setEnabled(true);

        }else if(bitmaps.size()==2){
            lin_second.setVisibility(View.GONE);

            img01.setImageBitmap(bitmaps.get(0));
            img02.setImageBitmap(bitmaps.get(1));
            img03.setImageResource(R.drawable.icon_up_img_add);
            img03.setVisibility(View.VISIBLE);
            img04.setVisibility(View.INVISIBLE);
            img05.setVisibility(View.INVISIBLE);

            img01.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img02.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img03.setScaleType(ImageView.ScaleType.CENTER);
            img04.setScaleType(ImageView.ScaleType.CENTER);
            img05.setScaleType(ImageView.ScaleType.CENTER);


            del01.setVisibility(View.VISIBLE);
            del02.setVisibility(View.VISIBLE);
            del03.setVisibility(View.GONE);
            del04.setVisibility(View.GONE);
            del05.setVisibility(View.GONE);

        }else if(bitmaps.size()==3){
            lin_second.setVisibility(View.VISIBLE);
            img01.setImageBitmap(bitmaps.get(0));
            img02.setImageBitmap(bitmaps.get(1));
            img03.setImageBitmap(bitmaps.get(2));
            img04.setImageResource(R.drawable.icon_up_img_add);
            img04.setVisibility(View.VISIBLE);
            img05.setVisibility(View.INVISIBLE);

            img01.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img02.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img03.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img04.setScaleType(ImageView.ScaleType.CENTER);
            img05.setScaleType(ImageView.ScaleType.CENTER);


            del01.setVisibility(View.VISIBLE);
            del02.setVisibility(View.VISIBLE);
            del03.setVisibility(View.VISIBLE);
            del04.setVisibility(View.GONE);
            del05.setVisibility(View.GONE);

        }else if(bitmaps.size()==4){
            img01.setImageBitmap(bitmaps.get(0));
            img02.setImageBitmap(bitmaps.get(1));
            img03.setImageBitmap(bitmaps.get(2));
            img04.setImageBitmap(bitmaps.get(3));
            img05.setImageResource(R.drawable.icon_up_img_add);
            img05.setVisibility(View.VISIBLE);


            img01.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img02.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img03.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img04.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img05.setScaleType(ImageView.ScaleType.CENTER);


            del01.setVisibility(View.VISIBLE);
            del02.setVisibility(View.VISIBLE);
            del03.setVisibility(View.VISIBLE);
            del04.setVisibility(View.VISIBLE);
            del05.setVisibility(View.GONE);

        }else if(bitmaps.size()==5){
            img01.setImageBitmap(bitmaps.get(0));
            img02.setImageBitmap(bitmaps.get(1));
            img03.setImageBitmap(bitmaps.get(2));
            img04.setImageBitmap(bitmaps.get(3));
            img05.setImageBitmap(bitmaps.get(4));

            img01.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img02.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img03.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img04.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img05.setScaleType(ImageView.ScaleType.CENTER_CROP);


            del01.setVisibility(View.VISIBLE);
            del02.setVisibility(View.VISIBLE);
            del03.setVisibility(View.VISIBLE);
            del04.setVisibility(View.VISIBLE);
            del05.setVisibility(View.VISIBLE);
        }
    }

    private void uploadImage(String img_uri) {
        new NetworkTask().execute(img_uri);
    }

    //根据路径获取缩略图
    private Bitmap getImageThumbnail(String uri, int width, int height) {
        // Decodes the file in two passes. The first pass, with inJustDecodeBounds, only fills
        // outWidth and outHeight; the second decodes a subsampled bitmap, so the full-size image
        // is never held in memory.
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        // 计算缩放比
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        // The smaller of the two ratios is kept so that both sides stay at least the target size
        // after subsampling. For example, a 4000×3000 photo at 100×100 gives ratios of 40 and 30,
        // so be is 30.
        int beWidth = w / width;
        int beHeight = h / height;
        int be;
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        // A source smaller than the target on either side gives a ratio of 0. Raising it to 1
        // decodes that image at full size.
        if (be <= 0) {
            be = 1;
        }
        // BitmapFactory rounds inSampleSize down to a power of two, so 30 decodes at 1/16, which
        // is 250×187. extractThumbnail then scales and center-crops that bitmap to exactly 100×100
        // and recycles the intermediate one.
        options.inSampleSize = be;
        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        bitmap = BitmapFactory.decodeFile(uri, options);
        // 利用ThumbnailUtils来创建缩略图，这里要指定要缩放哪个Bitmap对象
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

}
