/*
 * Offers two verification choices as tappable images, and each marks itself with the checked icon
 * before it acts. The first shows a DialogIdent: its Yes callback moves on to the upload screen,
 * while its No callback only shows a toast and leaves this screen open. The second moves on by
 * itself after a short delay.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.dialog.DialogIdent;

/**
 * Lets the user choose how to verify. Both choices lead to MyIdentUpActivity (the first only after
 * Yes in its dialog) and close this screen, so Back from there does not return here.
 */
public class MyIdentWayActivity extends BaseActivity {

    private ImageView img01;
    private ImageView img02;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ident_way);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        img01 = (ImageView) findViewById(R.id.img01);
        img02 = (ImageView) findViewById(R.id.img02);

        // This image is never made unclickable, so each tap builds and shows a new dialog. The
        // checked icon also stays after No.
        img01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img01.setImageResource(R.drawable.circle_blue_right);
                DialogIdent dialogIdent = new DialogIdent(MyIdentWayActivity.this);
                dialogIdent.show();

                dialogIdent.setUpdateOnClickListener(new DialogIdent.UpdateOnclickListener() {
                    @Override
                    public void BtnYesOnClickListener(View view) {
                        startActivity(new Intent(MyIdentWayActivity.this, MyIdentUpActivity.class));
                        finish();
                    }

                    @Override
                    public void BtnNoOnClickListener(View view) {
                        toast("充值i金宝");
                    }
                });
            }
        });

        img02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                img02.setImageResource(R.drawable.circle_blue_right);
                // One tap is enough: a second one would open the upload screen twice.
                img02.setClickable(false);

                // The Handler is created on the main thread, so the runnable runs there after 500
                // ms, which leaves the checked icon visible briefly before the screen changes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MyIdentWayActivity.this, MyIdentUpActivity.class));
                        finish();
                    }
                },500);

            }
        });

    }
}
