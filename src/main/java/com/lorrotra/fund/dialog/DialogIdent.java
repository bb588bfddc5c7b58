/*
 * Builds its whole layout in code in onCreate. It is a white vertical panel with a title, a
 * message and a row of two equal-width buttons, cancel on the left and confirm on the right. Text
 * sizes are in sp, and spacing is in dp converted by dp(). Each button calls the listener first
 * and then dismisses. So setUpdateOnClickListener must be called before the dialog can be clicked.
 */
package com.lorrotra.fund.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks whether to verify the identity by uploading document photos. Yes and No each tell the
 * listener and then close the dialog.
 */
public class DialogIdent extends Dialog {

    public interface UpdateOnclickListener {
        void BtnYesOnClickListener(View view);

        void BtnNoOnClickListener(View view);
    }

    private UpdateOnclickListener updateOnclickListener;

    public DialogIdent(Context context) {
        super(context);
    }

    public void setUpdateOnClickListener(UpdateOnclickListener updateOnclickListener) {
        this.updateOnclickListener = updateOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, which comes last here; asking for a window feature
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 20 dp is the panel's side and top padding and the message's top and bottom padding; the
        // panel's bottom padding is 10 dp.
        int padding = dp(20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, dp(10));

        TextView title = new TextView(context);
        title.setText("身份验证");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView message = new TextView(context);
        message.setText("请上传本人有效身份证件照片完成身份验证，是否继续？");
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        message.setPadding(0, padding, 0, padding);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button no = new Button(context);
        no.setText("取消");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check and before dismiss. With no listener
                // set, the click throws and the dialog stays open.
                updateOnclickListener.BtnNoOnClickListener(view);
                dismiss();
            }
        });
        Button yes = new Button(context);
        yes.setText("确定");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateOnclickListener.BtnYesOnClickListener(view);
                dismiss();
            }
        });
        // Width 0 with weight 1 for each button splits the row evenly, whatever the button text.
        buttons.addView(no, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yes, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
    }

    private int dp(int value) {
        // Multiplies by the display density and truncates toward zero. At density 2.0, dp(20)
        // gives 40; at 0.75, dp(10) gives 7.5, cut to 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
