/*
 * Builds Android view trees in code, without XML layouts: a fingerprint prompt, a six-digit PIN
 * entry screen with its own on-screen keypad, and three gray dialog bodies with a title, a message
 * and one or two buttons. Each public builder takes a Context, reads the default display size in
 * pixels from WindowManager, derives every child size as a fraction of it, and returns a new
 * LinearLayout; nothing is cached or shared between calls. Small static factories supply the
 * styled lines, buttons and containers that getNumLayout reuses, and closeAsset releases the asset
 * streams opened for icons. Child views carry fixed IDs so code holding a returned layout can find
 * them with findViewById.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * 以代码方式构建的对话框及数字键盘布局
 */

public class LayoutUtil implements CoreConstsInterface.ParamConst {
    /**
     * 获取蓝色分割线
     * */
    public static TextView getBlueLine(Context context){
        // The view has no text, so its size comes only from the LayoutParams the parent passes to
        // addView. In getNumLayout that makes it either a 2-pixel-high horizontal border or a
        // 2-pixel-wide vertical divider between PIN boxes.
        TextView blueLine = new TextView(context);
        blueLine.setBackgroundColor(Color.parseColor("#0073c8"));

        return blueLine;
    }

    /**
     * 获取按钮
     * */
    public static Button getButton(Context context, int id){
        // Gives the default look for a plain button: white background, centered blue text at 20sp.
        // getNumLayout builds the forgot-password link from it and then replaces the gravity and
        // text size, so the values set here act only as starting defaults.
        Button nextButton = new Button(context);
        nextButton.setId(id);
        nextButton.setBackgroundColor(Color.WHITE);
        nextButton.setGravity(Gravity.CENTER);

        nextButton.setTextColor(Color.parseColor("#0073c8"));
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        nextButton.setVisibility(View.VISIBLE);

        return nextButton;
    }

    /**
     * 数字键盘按键区域
     * */
    public static LinearLayout getKeyArea(Context context){
        // Serves as the generic container for the keypad screen. Logo slot, spacer, close cell,
        // key rows and delete cell are all built from it, and callers change orientation, gravity
        // or background afterwards where they need something different.
        LinearLayout keyArea = new LinearLayout(context);
        keyArea.setBackgroundColor(Color.WHITE);
        keyArea.setGravity(Gravity.CENTER);
        keyArea.setOrientation(LinearLayout.HORIZONTAL);

        return keyArea;
    }

    /**
     * 获取控件的第一行按键
     * */
    public static Button getFirstRowButton(Context context, int id){
        // Used for keys 1 to 6. It differs from getSecondRowButton only in the lighter #f5f5f5
        // background, which sets the two key rows apart as separate bands. Text size is in sp
        // while the key box is sized in pixels, so the text does not scale with the key.
        Button btn1 = new Button(context);

        btn1.setId(id);
        btn1.setBackgroundColor(Color.parseColor("#f5f5f5"));
        btn1.setGravity(Gravity.CENTER);

        btn1.setTextColor(Color.parseColor("#999999"));
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        btn1.setVisibility(View.VISIBLE);

        return btn1;
    }

    /**
     * 获取控件的第二行按键
     * */
    public static Button getSecondRowButton(Context context, int id){
        // Used for 7, 8, 9, 0, the blank key and the delete key. The darker #eaeaea matches the
        // background given to the delete cell's container, so that cell looks like one more key.
        Button btnStar = new Button(context);

        btnStar.setId(id);
        btnStar.setBackgroundColor(Color.parseColor("#eaeaea"));
        btnStar.setGravity(Gravity.CENTER);

        btnStar.setTextColor(Color.parseColor("#999999"));
        btnStar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        btnStar.setVisibility(View.VISIBLE);

        return btnStar;
    }

    /**
     * 获取验证指纹界面
     * */
    public static LinearLayout getFingerDlgLayout(Context context){
        // The root is vertical. Its children stack from the top in this order: title, icon area,
        // hint, gray line, cancel button.
        LinearLayout layout = new LinearLayout(context);

        // Uses the shorter display side, so the dialog is the same size in portrait and landscape.
        // Example: on a 1080x1920 display minScreen is 1080, layoutWidth is 864 and layoutHeight
        // is (int)(864*0.8) = 691.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int minScreen = screenHeight > screenWidth ? screenWidth : screenHeight;

        int layoutWidth = (int) ((double)minScreen * 0.8);
        int layoutHeight = (int) ((double)layoutWidth * 0.8);
        // The children's heights add up to the full height. Rows take 0.2, 0.45 and 0.15 of
        // layoutHeight, then a 2-pixel line, then another 0.2. For 691 that is 138 + 310 + 103 + 2
        // + 138 = 691.
        layout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);//设置背景颜色
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setVisibility(View.VISIBLE);

        /**
         * title:验证指纹
         */
        TextView fingerTitle = new TextView(context);
        // The fixed ID lets code holding the returned layout reach the title text with
        // findViewById.
        fingerTitle.setId(1610612737);
        fingerTitle.setGravity(Gravity.CENTER);
        fingerTitle.setText("验证指纹");
        fingerTitle.setTextColor(Color.parseColor("#656565"));
        fingerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        fingerTitle.setVisibility(View.VISIBLE);

        // Computed once and reused for the cancel button at the bottom, so the top and bottom bars
        // are equally tall. Example: (int)(0.2 * 691) = 138.
        int finger_title_height = (int)(0.2 * (double)layoutHeight);
        layout.addView(fingerTitle, new LinearLayout.LayoutParams(layoutWidth, finger_title_height));

        /**
         * 指纹图标......
         */
        FrameLayout iconFrameLayout = new FrameLayout(context);//新建frame layout
        iconFrameLayout.setBackgroundColor(Color.WHITE);
        iconFrameLayout.setVisibility(View.VISIBLE);

        AssetManager am = context.getAssets();

        // If the asset cannot be opened, the exception is swallowed and the stream stays null.
        // closeAsset then returns without doing anything.
        InputStream fingerCheckImg=null;
        try {
            fingerCheckImg = am.open("MsspClient/icons/finger_check.png");
        } catch (Exception e) {
        }
        Drawable fingerCheck = Drawable.createFromStream(fingerCheckImg,"");
        closeAsset(fingerCheckImg);

        try{
            am.open("MsspClient/icons/finger_fail.png").close();
        }catch (Exception e){

        }

        // The fixed ID on the image view lets code holding the layout locate it after the layout
        // is returned.
        ImageView fingerImg = new ImageView(context);
        fingerImg.setId(1610612738);
        // Because the image is set as the background, it is stretched to fill the view's bounds,
        // which are the square size passed to addView below.
        fingerImg.setBackgroundDrawable(fingerCheck);
        fingerImg.setVisibility(View.VISIBLE);

        LinearLayout imgLayout = new LinearLayout(context);
        imgLayout.setGravity(Gravity.CENTER);
        imgLayout.setOrientation(LinearLayout.HORIZONTAL);
        imgLayout.setVisibility(View.VISIBLE);

        // The icon is a square whose side is 0.2 of the dialog width: 864 * 0.20 = 172.8,
        // truncated to 172 pixels. imgLayout's CENTER gravity keeps it centered horizontally.
        imgLayout.addView(fingerImg, new LinearLayout.LayoutParams((int)(layoutWidth * 0.20), (int) (layoutWidth * 0.20)));

        // The frame and its slot in the root get the same height, 0.45 of layoutHeight
        // ((int)(691*0.45) = 310). As a result imgLayout fills the frame, and its centered gravity
        // puts the icon in the middle of the area.
        int iconFrameLayoutHeight = (int) (layoutHeight * 0.45);
        iconFrameLayout.addView(imgLayout,
                new FrameLayout.LayoutParams(layoutWidth, iconFrameLayoutHeight));

        layout.addView(iconFrameLayout, new LinearLayout.LayoutParams(layoutWidth,iconFrameLayoutHeight));

        /**
         * 使用指纹核对身份
         */
        TextView fingerHint = new TextView(context);
        // The fixed ID lets code holding the layout reach the hint text, for example to replace
        // its wording.
        fingerHint.setId(1610612740);
        fingerHint.setGravity(Gravity.CENTER);
        fingerHint.setText("使用指纹来验证身份");
        fingerHint.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        fingerHint.setTextColor(Color.parseColor("#656565"));
        fingerHint.setVisibility(View.VISIBLE);
        // 0.15 of layoutHeight: (int)(691 * 0.15) = 103 pixels.
        int fingerHintHeight = (int) (layoutHeight * 0.15);
        layout.addView(fingerHint, new LinearLayout.LayoutParams(layoutWidth, fingerHintHeight));

        LinearLayout signalLine = new LinearLayout(context);

        signalLine.setBackgroundColor(Color.parseColor("#e4e4e4"));
        // An empty LinearLayout shows only its background. Here that gives a 2-pixel gray strip,
        // full dialog width, between the hint and the cancel button.
        layout.addView(signalLine,new LinearLayout.LayoutParams(layoutWidth,2));

        /**
         * 取消按钮...........
         */
        Button fingerCancel = new Button(context);
        fingerCancel.setId(1610612741);
        // The alpha byte of #00ffffff is zero, so the button's background is fully transparent and
        // the dialog's white shows through.
        fingerCancel.setBackgroundColor(Color.parseColor("#00ffffff"));
        fingerCancel.setText("取消");
        fingerCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        fingerCancel.setTextColor(Color.parseColor("#1b6aa5"));
        fingerCancel.setVisibility(View.VISIBLE);

        // Uses finger_title_height so the cancel bar matches the title bar. Together they close
        // the height sum exactly.
        layout.addView(fingerCancel, new LinearLayout.LayoutParams(layoutWidth, finger_title_height));

        return layout;
    }

    /**
     * 获取数字键盘布局
     * */
    public static LinearLayout getNumLayout(Context context){
        // The root is vertical. Sections are added top to bottom: blank strip, icon bar, prompt,
        // PIN boxes with the forgot link, keypad.
        LinearLayout layout = new LinearLayout(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int tmp;
        // After the swap, screenHeight always holds the shorter side and screenWidth the longer,
        // whatever the orientation. Example: portrait 1080x1920 gives screenHeight 1080 and
        // screenWidth 1920. Every width below is a fraction of the short side and every height a
        // fraction of the long side.
        if (screenHeight > screenWidth){
            tmp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = tmp;
        }

        // The root is as wide as the short side and as tall as the long side, 1080 x 1920 in the
        // example.
        layout.setLayoutParams(new LinearLayout.LayoutParams(screenHeight, screenWidth));
        layout.setBackgroundColor(Color.WHITE);

        // Section heights are 0.01 + 0.06 + 0.05 + 0.19 + 0.18 = 0.49 of the long side. CENTER
        // gravity centers the stacked sections in the rest of the space.
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setVisibility(View.VISIBLE);

        AssetManager am = context.getAssets();

        /**
         * 顶部空白
         * */
        LinearLayout blankArea = new LinearLayout(context);
        blankArea.setBackgroundColor(Color.WHITE);

        // A thin white spacer: (int)(1920 * 0.01) = 19 pixels high.
        layout.addView(blankArea, new LinearLayout.LayoutParams(screenHeight, (int)(((double) screenWidth * 0.01))));

        /**
         * 顶部图标栏
         * */
        LinearLayout topIconBar = new LinearLayout(context);

        // This bar holds three cells left to right: logo, spacer, close button.
        topIconBar.setGravity(Gravity.CENTER);
        topIconBar.setOrientation(LinearLayout.HORIZONTAL);
        topIconBar.setBackgroundColor(Color.WHITE);

        /**
         * logo
         * */
        LinearLayout logoLayout = getKeyArea(context);
        logoLayout.setBackgroundColor(Color.WHITE);

        TextView logoText = new TextView(context);
        InputStream logoImg = null;
        try {
            // On failure the stack trace is printed and logoImg stays null. closeAsset skips a
            // null stream.
            logoImg = am.open("MsspClient/icons/ywqlogo.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Drawable logo = Drawable.createFromStream(logoImg, null);
        closeAsset(logoImg);
        logoText.setBackground(logo);
        // INVISIBLE still takes up layout space. The logo's 0.25-wide slot keeps the spacer and
        // close button in place even though the logo is not drawn.
        logoText.setVisibility(View.INVISIBLE);

        // Example widths in the bar: logo 0.25 * 1080 = 270, spacer (int)(0.56 * 1080) = 604,
        // close cell (int)(1920 * 0.06) = 115. That totals 989 of 1080 pixels, and the bar's
        // CENTER gravity centers the three cells.
        logoLayout.addView(logoText, new LinearLayout.LayoutParams(
                (int)(screenHeight * 0.25), (int) ((double) screenWidth*0.06)));
        topIconBar.addView(logoLayout,
                new LinearLayout.LayoutParams((int)(screenHeight * 0.25), (int)((double)screenWidth*0.06)));

        /**
         * 在logo与关闭键之间添加一个空白区域.....
         * */
        LinearLayout blankLayout = getKeyArea(context);

        topIconBar.addView(blankLayout,
                new LinearLayout.LayoutParams((int) (screenHeight * 0.56), (int)((double)screenWidth * 0.06)));

        /**
         * 关闭键
         * */
        LinearLayout closeLayout = getKeyArea(context);

        // Both the close cell and the button inside it get fixed IDs, so either can be looked up
        // from the returned layout.
        closeLayout.setId(537067527);

        // END gravity pushes the close button to the trailing edge of its cell.
        closeLayout.setGravity(Gravity.END);
        Button closeBtn = new Button(context);
        closeBtn.setId(536879104);
        closeBtn.setBackgroundColor(Color.parseColor("#f2f2f2"));

        closeBtn.setGravity(Gravity.END);

        InputStream closeImg = null;
        try {
            closeImg = am.open("MsspClient/icons/btn_close.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable closeIcon = Drawable.createFromStream(closeImg, null);
        closeAsset(closeImg);
        // The icon is the button's background, stretched over the button's square. Its side is
        // (int)(1920 * 0.03) = 57 pixels inside a 115-pixel cell.
        closeBtn.setBackground(closeIcon);

        closeLayout.addView(closeBtn, new LinearLayout.LayoutParams(
                (int)((double)screenWidth * 0.03), (int)((double)screenWidth * 0.03)));
        topIconBar.addView(closeLayout,
                new LinearLayout.LayoutParams((int) ((double)screenWidth * 0.06), (int) ((double)screenWidth * 0.06)));

        layout.addView(topIconBar, new LinearLayout.LayoutParams(screenHeight, (int) ((double) screenWidth * 0.06)));

        /**
         * 提示语.....
         * */
        TextView tipText = new TextView(context);

        // The fixed ID lets code holding the layout change this prompt text.
        tipText.setId(536870912);
        tipText.setBackgroundColor(Color.WHITE);
        tipText.setGravity(Gravity.CENTER);
        tipText.setTextColor(Color.parseColor("#999999"));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        // The two leading spaces are part of the text and shift the centered text slightly.
        tipText.setText("  请输入您凭证的六位签名密码");
        tipText.setVisibility(View.VISIBLE);

        // The prompt row is (int)(1920 * 0.05) = 96 pixels high.
        layout.addView(tipText, new LinearLayout.LayoutParams(screenHeight, (int)((double)screenWidth * 0.05)));

        /**
         * 密码框.....
         * */
        LinearLayout pswdLayout = new LinearLayout(context);
        pswdLayout.setBackgroundColor(Color.WHITE);
        pswdLayout.setGravity(Gravity.CENTER);
        pswdLayout.setOrientation(LinearLayout.VERTICAL);

        // The PIN row is framed by a blue border above it, one below it and vertical blue lines
        // between the boxes.
        TextView topTextLine = getBlueLine(context);

        // 0.72 is six times the 0.12 box size. With a 1080 short side the boxes are 129 wide each,
        // 774 in all. Seven 2-pixel lines add 14, giving 788, which fits in this (int)(777.6) + 12
        // = 789.
        pswdLayout.addView(topTextLine, new LinearLayout.LayoutParams(
                (int)((double)screenHeight * 0.72) + 12, 2));

        /**
         * 6位输入框......
         * */
        LinearLayout allNumInputArea = new LinearLayout(context);
        allNumInputArea.setBackgroundColor(Color.WHITE);
        allNumInputArea.setGravity(Gravity.CENTER);// 输入框居中

        allNumInputArea.setOrientation(LinearLayout.HORIZONTAL);

        // The leading vertical line. Every box is followed by another line, so seven lines frame
        // the six boxes.
        allNumInputArea.addView(getBlueLine(context), new LinearLayout.LayoutParams(2, (int)(0.12 * (double)screenHeight)));

        /**
         * 第1个输入框......
         * */
        EditText addText = new EditText(context);
        // The six boxes take consecutive IDs starting from this value, one per digit position from
        // left to right.
        addText.setId(553648128);
        addText.setBackgroundColor(Color.WHITE);
        addText.setGravity(Gravity.CENTER);

        addText.setScrollX(5);
        addText.setScrollY(5);
        addText.setSingleLine();
        // Single line, maximum width of one em, and a LengthFilter(1) together hold each box to
        // one character.
        addText.setMaxEms(1);
        InputFilter[] filterA = {new InputFilter.LengthFilter(1)};
        addText.setFilters(filterA);
        // A number input with the password variation, so the digit is masked rather than shown.
        addText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        // A non-focusable field cannot take focus from a touch, so the system keyboard does not
        // open for it. Its text has to be set from code.
        addText.setFocusable(false);

        addText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addText.setTextColor(Color.parseColor("#333333"));

        // Each box is square with side 0.12 of the short side: 0.12 * 1080 = 129.6, truncated to
        // 129 pixels.
        allNumInputArea.addView(addText, new LinearLayout.LayoutParams(
                (int)(0.12 * (double)screenHeight), (int)(0.12 * (double)screenHeight)));

        allNumInputArea.addView(getBlueLine(context), new LinearLayout.LayoutParams(2, (int)(0.12 * (double)screenHeight)));

        /**
         * 第二个输入框......
         * */
        EditText addText1 = new EditText(context);
        // Boxes two to six repeat the first box's settings, each with its own ID and filter array.
        // A style change to one box must be made in all six to keep them matching.
        addText1.setId(553648129);
        addText1.setBackgroundColor(Color.WHITE);
        addText1.setGravity(Gravity.CENTER);

        addText1.setScrollX(5);
        addText1.setScrollY(5);
        addText1.setSingleLine();
        addText1.setMaxEms(1);
        InputFilter[] filter = {new InputFilter.LengthFilter(1)};
        addText1.setFilters(filter);
        addText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        addText1.setFocusable(false);

        addText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addText1.setTextColor(Color.parseColor("#333333"));

        allNumInputArea.addView(addText1,new LinearLayout.LayoutParams(
                (int)(0.12 * (double)screenHeight), (int)(0.12 * (double)screenHeight)));

        allNumInputArea.addView(getBlueLine(context), new LinearLayout.LayoutParams(2, (int)(0.12 * (double)screenHeight)));

        /**
         * 第三个输入框........
         * */
        EditText addText2 = new EditText(context);
        addText2.setId(553648130);
        addText2.setBackgroundColor(Color.WHITE);
        addText2.setGravity(Gravity.CENTER);

        addText2.setScrollX(5);
        addText2.setScrollY(5);
        addText2.setSingleLine();
        addText2.setMaxEms(1);
        InputFilter[] filter2 = {new InputFilter.LengthFilter(1)};
        addText2.setFilters(filter2);
        addText2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        addText2.setFocusable(false);

        addText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addText2.setTextColor(Color.parseColor("#333333"));

        allNumInputArea.addView(addText2, new LinearLayout.LayoutParams(
                (int)(0.12 * (double)screenHeight), (int)(0.12 * (double)screenHeight)));

        allNumInputArea.addView(getBlueLine(context), new LinearLayout.LayoutParams(2, (int)(0.12 * (double)screenHeight)));

        /**
         * 第四个输入框.........
         * */
        EditText addText3 = new EditText(context);
        addText3.setId(553648131);
        addText3.setBackgroundColor(Color.WHITE);
        addText3.setGravity(Gravity.CENTER);

        addText3.setScrollX(5);
        addText3.setScrollY(5);
        addText3.setSingleLine();
        addText3.setMaxEms(1);
        InputFilter[] filter3 = {new InputFilter.LengthFilter(1)};
        addText3.setFilters(filter3);
        addText3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        addText3.setFocusable(false);

        addText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addText3.setTextColor(Color.parseColor("#333333"));

        allNumInputArea.addView(addText3, new LinearLayout.LayoutParams(
                (int)(0.12 * (double)screenHeight), (int)(0.12 * (double)screenHeight)));

        allNumInputArea.addView(getBlueLine(context), new LinearLayout.LayoutParams(2, (int)(0.12 * (double)screenHeight)));

        /**
         * 第五个输入框............
         * */
        EditText addText4 = new EditText(context);
        addText4.setId(553648132);
        addText4.setBackgroundColor(Color.WHITE);
        addText4.setGravity(Gravity.CENTER);

        addText4.setScrollX(5);
        addText4.setScrollY(5);
        addText4.setSingleLine();
        addText4.setMaxEms(1);
        InputFilter[] filter4 = {new InputFilter.LengthFilter(1)};
        addText4.setFilters(filter4);
        addText4.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        addText4.setFocusable(false);

        addText4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addText4.setTextColor(Color.parseColor("#333333"));

        allNumInputArea.addView(addText4, new LinearLayout.LayoutParams(
                (int)(0.12 * (double)screenHeight), (int)(0.12 * (double)screenHeight)));

        allNumInputArea.addView(getBlueLine(context), new LinearLayout.LayoutParams(2, (int)(0.12 * (double)screenHeight)));

        /**
         * 第六个输入框............
         * */
        EditText addText5 = new EditText(context);
        addText5.setId(553648133);
        addText5.setBackgroundColor(Color.WHITE);
        addText5.setGravity(Gravity.CENTER);

        addText5.setScrollX(5);
        addText5.setScrollY(5);
        addText5.setSingleLine();
        addText5.setMaxEms(1);
        InputFilter[] filter5 = {new InputFilter.LengthFilter(1)};
        addText5.setFilters(filter5);
        addText5.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        addText5.setFocusable(false);

        addText5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addText5.setTextColor(Color.parseColor("#333333"));

        allNumInputArea.addView(addText5, new LinearLayout.LayoutParams(
                (int)(0.12 * (double)screenHeight), (int)(0.12 * (double)screenHeight)));

        allNumInputArea.addView(getBlueLine(context), new LinearLayout.LayoutParams(2, (int)(0.12 * (double)screenHeight)));

        // The box row is (int)(0.12 * 1080) = 129 high. Its width, 789, matches the top and bottom
        // borders.
        pswdLayout.addView(allNumInputArea, new LinearLayout.LayoutParams(
                (int) (0.72 * (double)screenHeight) + 12, (int)(0.12 * (double)screenHeight)));

        // The bottom border uses the same width as the top border, so both frame the box row
        // exactly.
        pswdLayout.addView(getBlueLine(context), new LinearLayout.LayoutParams((int) (0.72 * (double)screenHeight) + 12, 2));
        /**
         * 忘记口令...........
         * */
        LinearLayout forgetPswdLayout = new LinearLayout(context);
        forgetPswdLayout.setBackgroundColor(Color.WHITE);
        // END gravity places the forgot-password link at the trailing edge of its row.
        forgetPswdLayout.setGravity(Gravity.END);
        forgetPswdLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Starts from getButton's defaults. The lines below override gravity and text size.
        Button forgetPswdBtn = getButton(context, 536870916);
        forgetPswdBtn.setBackgroundColor(Color.WHITE);
        forgetPswdBtn.setGravity(Gravity.END);

        forgetPswdBtn.setText("忘记口令?");
        forgetPswdBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        forgetPswdBtn.setTextColor(Color.parseColor("#0073c8"));

        // The link row is 0.82 of the short side ((int)(885.6) = 885), wider than the 789-pixel
        // box row. Since pswdLayout centers its children, the link extends past the boxes'
        // trailing edge.
        forgetPswdLayout.addView(forgetPswdBtn, new LinearLayout.LayoutParams(
                (int) ((double)screenHeight * 0.82), (int) ((double)screenWidth * 0.09)));
        pswdLayout.addView(forgetPswdLayout, new LinearLayout.LayoutParams(
                (int) ((double)screenHeight * 0.82), (int) ((double)screenWidth * 0.09))
        );
        // This section is (int)(1920 * 0.19) = 364 high. Its contents, 2 + 129 + 2 + 172 = 305,
        // are centered in it.
        layout.addView(pswdLayout, new LinearLayout.LayoutParams(screenHeight, (int)((double)screenWidth*0.19)));

        /**
         * 数字键盘外层
         * */
        LinearLayout diamondNumLayout = new LinearLayout(context);
        diamondNumLayout.setBackgroundColor(Color.WHITE);
        diamondNumLayout.setGravity(Gravity.CENTER);
        diamondNumLayout.setOrientation(LinearLayout.HORIZONTAL);

        /**
         * 其他数字键盘界面......
         * */
        LinearLayout commonNumLayout = getKeyArea(context);
        // The fixed ID on the keypad container lets code holding the layout find the key rows as a
        // group.
        commonNumLayout.setId(537067525);
        commonNumLayout.setOrientation(LinearLayout.VERTICAL);

        /**
         * 第一行键盘
         * */
        LinearLayout firstRowLayout = getKeyArea(context);
        firstRowLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The digit keys use ten consecutive IDs, with 0 one below 1 and 9 at the top. A digit
        // key's ID minus the 0 key's ID therefore equals its digit.
        Button firstBtn = getFirstRowButton(context, 536875009);
        firstBtn.setText("1");
        // Key width uses integer division, e.g. 1080 / 6 = 180 px. Row height is
        // 0.09 of the long side, e.g. 1920 * 0.09 = 172.8, truncated to 172.
        firstRowLayout.addView(firstBtn, new LinearLayout.LayoutParams(screenHeight / 6, (int) ((double)screenWidth * 0.09)));

        Button secondBtn = getFirstRowButton(context, 536875010);
        secondBtn.setText("2");
        firstRowLayout.addView(secondBtn, new LinearLayout.LayoutParams(screenHeight / 6, (int)((double)screenWidth * 0.09)));

        Button thirdBtn = getFirstRowButton(context, 536875011);
        thirdBtn.setText("3");
        firstRowLayout.addView(thirdBtn, new LinearLayout.LayoutParams(screenHeight / 6, (int)((double)screenWidth * 0.09)));

        Button fourthBtn = getFirstRowButton(context, 536875012);
        fourthBtn.setText("4");
        firstRowLayout.addView(fourthBtn, new LinearLayout.LayoutParams(screenHeight / 6, (int)((double)screenWidth * 0.09)));

        Button fifthBtn = getFirstRowButton(context, 536875013);
        fifthBtn.setText("5");
        firstRowLayout.addView(fifthBtn, new LinearLayout.LayoutParams(screenHeight / 6, (int)((double)screenWidth * 0.09)));

        Button sixthBtn = getFirstRowButton(context, 536875014);
        sixthBtn.setText("6");
        firstRowLayout.addView(sixthBtn, new LinearLayout.LayoutParams(screenHeight / 6, (int)((double)screenWidth * 0.09)));

        // Six keys of screenHeight / 6 fill the row. If the short side is not a multiple of six,
        // for example 1081, the keys total 1080 and the row's CENTER gravity centers the leftover
        // pixel.
        commonNumLayout.addView(firstRowLayout,
                new LinearLayout.LayoutParams(screenHeight, (int) ((double)screenWidth * 0.09)));

        /**
         * 第二行键盘
         * */
        LinearLayout secondRowLayout = getKeyArea(context);

        // A blank key with empty text. Its ID falls outside the ten-ID digit run, so it is not
        // mistaken for a digit.
        Button btnStar = getSecondRowButton(context, 536879105);
        btnStar.setText("");
        secondRowLayout.addView(btnStar, new LinearLayout.LayoutParams(
                screenHeight / 6, (int) ((double)screenWidth * 0.09)));

        Button sevenBtn = getSecondRowButton(context, 536875015);
        sevenBtn.setText("7");
        secondRowLayout.addView(sevenBtn, new LinearLayout.LayoutParams(
                screenHeight / 6, (int) ((double)screenWidth * 0.09)));

        Button eightBtn = getSecondRowButton(context, 536875016);
        eightBtn.setText("8");
        secondRowLayout.addView(eightBtn, new LinearLayout.LayoutParams(
                screenHeight / 6, (int) ((double)screenWidth * 0.09)));

        Button nineBtn = getSecondRowButton(context, 536875017);
        nineBtn.setText("9");
        secondRowLayout.addView(nineBtn, new LinearLayout.LayoutParams(
                screenHeight / 6, (int)((double)screenWidth * 0.09)));

        // The 0 key sits in the fifth cell of the second row, after 9.
        Button zeroButton = getSecondRowButton(context, 536875008);
        zeroButton.setText("0");
        secondRowLayout.addView(zeroButton, new LinearLayout.LayoutParams(
                screenHeight / 6, (int)((double)screenWidth * 0.09)));


        /**
         * 删除层
         * 第二行最后一个删除按键
         * */
        LinearLayout lastLayout = getKeyArea(context);
        // The delete key sits inside its own container, colored like the row's keys. That lets a
        // smaller icon button be centered in a full-size key cell.
        lastLayout.setId(537067526);
        lastLayout.setBackgroundColor(Color.parseColor("#eaeaea"));

        Button deleteBtn = getSecondRowButton(context, 536879106);
        // NO_GRAVITY clears the CENTER gravity set by getSecondRowButton. The button shows only
        // its background icon and no text.
        deleteBtn.setGravity(Gravity.NO_GRAVITY);

        InputStream deleteImage = null;
        try {
            deleteImage = am.open("MsspClient/icons/btn_delete.png");
        } catch (IOException e) {

        }
        Drawable deleteIcon = Drawable.createFromStream(deleteImage, null);
        closeAsset(deleteImage);
        deleteBtn.setBackground(deleteIcon);

        // The delete icon is half a key wide and half a row tall: 1080 / 12 = 90 by (int)(1920 *
        // 0.045) = 86. getKeyArea's CENTER gravity centers it in the cell.
        lastLayout.addView(deleteBtn, new LinearLayout.LayoutParams(
                screenHeight/12, (int) ((double)screenWidth * 0.045)));

        // The delete cell takes the sixth 1/6-wide slot, so the second row has the same six
        // columns as the first.
        secondRowLayout.addView(lastLayout, new LinearLayout.LayoutParams(
                screenHeight/6, (int) ((double)screenWidth * 0.09)));

        // (int)(screenWidth * 0.09) gives the same 172 as the per-key heights, since screenWidth
        // widens to double either way.
        commonNumLayout.addView(secondRowLayout, new LinearLayout.LayoutParams(
                screenHeight, (int) (screenWidth * 0.09)));

        // The container height is twice the row height: (int)(1920 * 0.18) = 345 against 172 + 172
        // = 344 for the two rows.
        diamondNumLayout.addView(commonNumLayout, new LinearLayout.LayoutParams(
                screenHeight, (int) (screenWidth * 0.18)));

        layout.addView(diamondNumLayout, new LinearLayout.LayoutParams(
                        screenHeight, (int) (screenWidth * 0.18))
        );

        return layout;
    }

    /**
     * 获取选择控件Dialog的界面布局
     * */
    public static LinearLayout getSelectWindowLayout(Context context){
        // The root is vertical. Rows from the top: title bar, divider, message, divider,
        // two-button bar. The background is the same gray throughout.
        LinearLayout layout = new LinearLayout(context);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int minScreen = screenHeight > screenWidth ? screenWidth : screenHeight;

        int layoutWidth = (int) ((double)minScreen * 0.8);

        // Width is 0.8 of the shorter side and height is 0.618 of that width. Example: 1080 gives
        // 864 x (int)(533.95) = 533.
        int layoutHeight = (int) ((double)layoutWidth * 0.618);
        layout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor("#ebebeb"));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setVisibility(View.VISIBLE);

        /**
         * first row： title - 提示
         * */
        LinearLayout title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.parseColor("#ebebeb"));
        title.setVisibility(View.VISIBLE);
        title.setOrientation(LinearLayout.HORIZONTAL);

        /**
         * 提示语 - 提示
         * */
        TextView confirmTitle = new TextView(context);
        // Title, message, confirm, back and close views use five consecutive IDs in that order,
        // starting here.
        confirmTitle.setId(1342177281);
        confirmTitle.setBackgroundColor(Color.parseColor("#ebebeb"));
        // Padding is in pixels: 20 on the left, 10 above and below, none on the right.
        confirmTitle.setPadding(20, 10, 0, 10);
        confirmTitle.setGravity(Gravity.CENTER);

        confirmTitle.setTextColor(Color.parseColor("#717171"));
        confirmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        confirmTitle.setText("登录");
        confirmTitle.setVisibility(View.VISIBLE);

        // titleHeight is (int)(533 * 0.25) = 133. It is reused for the button bar at the bottom,
        // so both bars match.
        int titleHeight = (int) (layoutHeight * 0.25);

        // The title text leaves room for the close cell: (int)(864 - 533 * 0.125) = (int)(797.375)
        // = 797. The close cell adds 66, for 863 of the 864 width.
        title.addView(confirmTitle, new LinearLayout.LayoutParams((int)((double)layoutWidth - (double)layoutHeight * 0.125),
                titleHeight));

        /**
         * 关闭图标........
         * */
        LinearLayout closeIconLayout = new LinearLayout(context);
        closeIconLayout.setGravity(Gravity.TOP);
        closeIconLayout.setBackgroundColor(Color.parseColor("#ebebeb"));
        closeIconLayout.setOrientation(LinearLayout.VERTICAL);
        closeIconLayout.setVisibility(View.VISIBLE);

        // The close control is a TextView showing "X" rather than an image. Its fixed ID lets code
        // holding the layout find it.
        TextView closeImg = new TextView(context);
        closeImg.setId(1342177285);
        closeImg.setGravity(Gravity.CENTER);

        closeImg.setPadding((titleHeight - titleHeight) / 2,
                (titleHeight - titleHeight) / 2,
                (titleHeight - titleHeight) / 2,
                (titleHeight - titleHeight) / 2);

        closeImg.setText("X");
        closeImg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        closeImg.setBackgroundColor(Color.parseColor("#ebebeb"));
        closeImg.setTextColor(Color.parseColor("#717171"));

        // The X occupies a square (int)(533 * 0.125) = 66 pixels on a side. It sits in a cell
        // titleHeight tall, and that cell's TOP gravity places it at the top.
        int closeHeight = (int) (layoutHeight * 0.125);
        closeIconLayout.addView(closeImg, new LinearLayout.LayoutParams(closeHeight, closeHeight));
        title.addView(closeIconLayout, new LinearLayout.LayoutParams(closeHeight, titleHeight));

        layout.addView(title, new LinearLayout.LayoutParams(layoutWidth, titleHeight));

        /**
         * 添加一条分割线
         * */
        TextView singleDivideLine = new TextView(context);
        // The LayoutParams passed to addView below replace the ones set here. Changing the line's
        // size therefore means editing the addView call.
        singleDivideLine.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, 1));
        singleDivideLine.setBackgroundColor(Color.parseColor("#dddddd"));

        layout.addView(singleDivideLine, new LinearLayout.LayoutParams(layoutWidth, 1));

        /**
         * second row：提示语
         * */
        LinearLayout message = new LinearLayout(context);
        message.setGravity(Gravity.CENTER);
        message.setBackgroundColor(Color.parseColor("#ebebeb"));
        message.setVisibility(View.VISIBLE);

        TextView messageText = new TextView(context);
        // No text is set here. The fixed ID lets code holding the layout fill in the message, and
        // WRAP_CONTENT sizes it to that text inside the centered row.
        messageText.setId(1342177282);
        messageText.setBackgroundColor(Color.parseColor("#ebebeb"));
        messageText.setGravity(Gravity.CENTER);

        messageText.setTextColor(Color.parseColor("#717171"));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageText.setVisibility(View.VISIBLE);

        message.addView(messageText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The message row takes half the dialog height: (int)(533 * 0.5) = 266.
        layout.addView(message, new LinearLayout.LayoutParams(layoutWidth, (int) (layoutHeight*0.5)));

        TextView cutlinceTip = new TextView(context);
        cutlinceTip.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth,1));
        cutlinceTip.setBackgroundColor(Color.parseColor("#dddddd"));

        layout.addView(cutlinceTip,new LinearLayout.LayoutParams(layoutWidth,1));
        /**
         * 选择布局.........
         * 第三行
         * */
        LinearLayout select = new LinearLayout(context);
        select.setGravity(Gravity.CENTER);
        select.setBackgroundColor(Color.parseColor("#ebebeb"));
        select.setVisibility(View.VISIBLE);
        select.setOrientation(LinearLayout.HORIZONTAL);

        Button confirmButton = new Button(context);
        confirmButton.setId(1342177283);
        confirmButton.setBackgroundColor(Color.parseColor("#ebebeb"));

        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("确认");

        confirmButton.setTextColor(Color.parseColor("#717171"));

        // Each button is half the dialog width, (int)(864 * 0.5) = 432. The two buttons sit on
        // either side of a 1-pixel divider.
        int selectButtonWidth = (int) (layoutWidth * 0.5);
        select.addView(confirmButton, new LinearLayout.LayoutParams(selectButtonWidth, titleHeight));

        TextView singleLine = new TextView(context);
        singleLine.setBackgroundColor(Color.parseColor("#dddddd"));

        // A 1-pixel-wide gray TextView acts as the vertical divider between confirm and back. It
        // spans the full bar height.
        select.addView(singleLine, new LinearLayout.LayoutParams(1, titleHeight));

        Button backButton = new Button(context);
        backButton.setId(1342177284);
        backButton.setBackgroundColor(Color.parseColor("#ebebeb"));
        backButton.setGravity(Gravity.CENTER);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        backButton.setVisibility(View.VISIBLE);
        backButton.setText("返回");
        backButton.setTextColor(Color.parseColor("#717171"));

        select.addView(backButton, new LinearLayout.LayoutParams(selectButtonWidth, titleHeight));

        layout.addView(select, new LinearLayout.LayoutParams(layoutWidth, titleHeight));

        return layout;
    }

    /**
     * 获取确认框Dialog的界面布局
     * */
    public static LinearLayout getConfirmWindowLayout(Context context){
        // Builds the same tree as getSelectWindowLayout with its own set of five consecutive IDs.
        // A layout change made in one method must be repeated in the other to keep the two dialogs
        // alike.
        LinearLayout layout = new LinearLayout(context);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int minScreen = screenHeight > screenWidth ? screenWidth : screenHeight;

        int layoutWidth = (int) ((double)minScreen * 0.8);
        int layoutHeight = (int) ((double)layoutWidth * 0.618);
        layout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor("#ebebeb"));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setVisibility(View.VISIBLE);

        /**
         * first row： title - 提示
         * */
        LinearLayout title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.parseColor("#ebebeb"));
        title.setVisibility(View.VISIBLE);
        title.setOrientation(LinearLayout.HORIZONTAL);

        /**
         * 提示语 - 提示
         * */
        TextView confirmTitle = new TextView(context);
        // IDs run consecutively from here: title, message, confirm, back, then close.
        confirmTitle.setId(1073741825);
        confirmTitle.setBackgroundColor(Color.parseColor("#ebebeb"));
        confirmTitle.setPadding(20, 10, 0, 10);
        confirmTitle.setGravity(Gravity.CENTER);

        confirmTitle.setTextColor(Color.parseColor("#717171"));
        confirmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        confirmTitle.setText("登录");
        confirmTitle.setVisibility(View.VISIBLE);

        int titleHeight = (int) (layoutHeight * 0.25);

        title.addView(confirmTitle, new LinearLayout.LayoutParams((int)((double)layoutWidth - (double)layoutHeight * 0.125),
                titleHeight));

        /**
         * 关闭图标........
         * */
        LinearLayout closeIconLayout = new LinearLayout(context);
        closeIconLayout.setGravity(Gravity.TOP);
        closeIconLayout.setBackgroundColor(Color.parseColor("#ebebeb"));
        closeIconLayout.setOrientation(LinearLayout.VERTICAL);
        closeIconLayout.setVisibility(View.VISIBLE);

        TextView closeImg = new TextView(context);
        closeImg.setId(1073741829);
        closeImg.setGravity(Gravity.CENTER);

        // The padding values are the same expression used in getSelectWindowLayout.
        closeImg.setPadding((titleHeight - titleHeight) / 2,
                (titleHeight - titleHeight) / 2,
                (titleHeight - titleHeight) / 2,
                (titleHeight - titleHeight) / 2);

        closeImg.setText("X");
        closeImg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        closeImg.setBackgroundColor(Color.parseColor("#ebebeb"));
        closeImg.setTextColor(Color.parseColor("#717171"));

        // The close cell is a square (int)(layoutHeight * 0.125) on a side, 66 pixels for a
        // 533-high dialog.
        int closeHeight = (int) (layoutHeight * 0.125);
        closeIconLayout.addView(closeImg, new LinearLayout.LayoutParams(closeHeight, closeHeight));
        title.addView(closeIconLayout, new LinearLayout.LayoutParams(closeHeight, titleHeight));

        layout.addView(title, new LinearLayout.LayoutParams(layoutWidth, titleHeight));

        /**
         * 添加一条分割线
         * */
        TextView singleDivideLine = new TextView(context);
        singleDivideLine.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, 1));
        singleDivideLine.setBackgroundColor(Color.parseColor("#dddddd"));

        layout.addView(singleDivideLine, new LinearLayout.LayoutParams(layoutWidth, 1));

        /**
         * second row：提示语
         * */
        LinearLayout message = new LinearLayout(context);
        message.setGravity(Gravity.CENTER);
        message.setBackgroundColor(Color.parseColor("#ebebeb"));
        message.setVisibility(View.VISIBLE);

        TextView messageText = new TextView(context);
        messageText.setId(1073741826);
        messageText.setBackgroundColor(Color.parseColor("#ebebeb"));
        messageText.setGravity(Gravity.CENTER);

        messageText.setTextColor(Color.parseColor("#717171"));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageText.setVisibility(View.VISIBLE);

        message.addView(messageText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The message row is half the dialog height, the same as in the other two-button dialog.
        layout.addView(message, new LinearLayout.LayoutParams(layoutWidth, (int) (layoutHeight*0.5)));

        TextView cutlinceTip = new TextView(context);
        cutlinceTip.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth,1));
        cutlinceTip.setBackgroundColor(Color.parseColor("#dddddd"));

        layout.addView(cutlinceTip,new LinearLayout.LayoutParams(layoutWidth,1));
        /**
         * 选择布局.........
         * 第三行
         * */
        LinearLayout select = new LinearLayout(context);
        select.setGravity(Gravity.CENTER);
        select.setBackgroundColor(Color.parseColor("#ebebeb"));
        select.setVisibility(View.VISIBLE);
        select.setOrientation(LinearLayout.HORIZONTAL);

        Button confirmButton = new Button(context);
        confirmButton.setId(1073741827);
        confirmButton.setBackgroundColor(Color.parseColor("#ebebeb"));

        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("确认");

        confirmButton.setTextColor(Color.parseColor("#717171"));

        // The two buttons are each half the width, separated by the 1-pixel divider added next.
        int selectButtonWidth = (int) (layoutWidth * 0.5);
        select.addView(confirmButton, new LinearLayout.LayoutParams(selectButtonWidth, titleHeight));

        TextView singleLine = new TextView(context);
        singleLine.setBackgroundColor(Color.parseColor("#dddddd"));

        select.addView(singleLine, new LinearLayout.LayoutParams(1, titleHeight));

        Button backButton = new Button(context);
        backButton.setId(1073741828);
        backButton.setBackgroundColor(Color.parseColor("#ebebeb"));
        backButton.setGravity(Gravity.CENTER);
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        backButton.setVisibility(View.VISIBLE);
        backButton.setText("返回");
        backButton.setTextColor(Color.parseColor("#717171"));

        select.addView(backButton, new LinearLayout.LayoutParams(selectButtonWidth, titleHeight));

        layout.addView(select, new LinearLayout.LayoutParams(layoutWidth, titleHeight));
        return layout;
    }

    /**
     * 获取提示框Dialog的界面布局
     * */
    public static LinearLayout getTipWindowLayout(Context context){
        // The structure matches the two-button dialogs, but the bottom bar holds a single confirm
        // button and no divider or back button.
        LinearLayout layout = new LinearLayout(context);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int minScreen = screenHeight > screenWidth ? screenWidth : screenHeight;

        int layoutWidth = (int) ((double)minScreen * 0.8);
        int layoutHeight = (int) ((double)layoutWidth * 0.618);
        layout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor("#ebebeb"));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setVisibility(View.VISIBLE);

        /**
         * first row： title - 提示
         * */
        LinearLayout title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.parseColor("#ebebeb"));
        title.setVisibility(View.VISIBLE);
        title.setOrientation(LinearLayout.HORIZONTAL);

        /**
         * 提示语 - 提示
         * */
        TextView confirmTitle = new TextView(context);
        // IDs run consecutively from here: title, message, confirm, then close.
        confirmTitle.setId(536870913);
        confirmTitle.setBackgroundColor(Color.parseColor("#ebebeb"));
        confirmTitle.setPadding(20, 10, 0, 10);
        confirmTitle.setGravity(Gravity.CENTER);

        confirmTitle.setTextColor(Color.parseColor("#717171"));
        confirmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        confirmTitle.setText("登录");
        confirmTitle.setVisibility(View.VISIBLE);

        // titleHeight sets both the title bar and the button bar, as in the other dialogs.
        int titleHeight = (int) (layoutHeight*0.25);

        title.addView(confirmTitle, new LinearLayout.LayoutParams((int)((double)layoutWidth - (double)layoutHeight*0.125),
                titleHeight));

        /**
         * 关闭图标........
         * */
        LinearLayout closeIconLayout = new LinearLayout(context);
        closeIconLayout.setGravity(Gravity.TOP);
        closeIconLayout.setBackgroundColor(Color.parseColor("#ebebeb"));
        closeIconLayout.setOrientation(LinearLayout.VERTICAL);
        closeIconLayout.setVisibility(View.VISIBLE);

        TextView closeImg = new TextView(context);
        closeImg.setId(536870916);
        closeImg.setGravity(Gravity.CENTER);

        closeImg.setPadding((titleHeight - titleHeight) / 2,
                (titleHeight - titleHeight) / 2,
                (titleHeight - titleHeight) / 2,
                (titleHeight - titleHeight) / 2);

        closeImg.setText("X");
        closeImg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        closeImg.setBackgroundColor(Color.parseColor("#ebebeb"));
        closeImg.setTextColor(Color.parseColor("#717171"));

        // The close cell is sized the same way as in the two-button dialogs.
        int closeHeight = (int) (layoutHeight * 0.125);
        closeIconLayout.addView(closeImg,new LinearLayout.LayoutParams(closeHeight, closeHeight));
        title.addView(closeIconLayout, new LinearLayout.LayoutParams(closeHeight, titleHeight));

        layout.addView(title, new LinearLayout.LayoutParams(layoutWidth, titleHeight));

        /**
         * 添加一条分割线
         * */
        TextView singleDivideLine = new TextView(context);
        singleDivideLine.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, 1));
        singleDivideLine.setBackgroundColor(Color.parseColor("#dddddd"));

        layout.addView(singleDivideLine, new LinearLayout.LayoutParams(layoutWidth, 1));

        /**
         * second row：提示语
         * */
        LinearLayout message = new LinearLayout(context);
        message.setGravity(Gravity.CENTER);
        message.setBackgroundColor(Color.parseColor("#ebebeb"));
        message.setVisibility(View.VISIBLE);

        TextView messageText = new TextView(context);
        messageText.setId(536870914);
        messageText.setBackgroundColor(Color.parseColor("#ebebeb"));
        messageText.setGravity(Gravity.CENTER);

        messageText.setTextColor(Color.parseColor("#717171"));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageText.setVisibility(View.VISIBLE);

        message.addView(messageText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Message row height is half of layoutHeight, as in the other dialogs.
        layout.addView(message, new LinearLayout.LayoutParams(layoutWidth, (int) (layoutHeight*0.5)));

        TextView cutlinceTip = new TextView(context);
        cutlinceTip.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth,1));
        cutlinceTip.setBackgroundColor(Color.parseColor("#dddddd"));

        layout.addView(cutlinceTip,new LinearLayout.LayoutParams(layoutWidth,1));
        /**
         * 按钮布局.........
         * 第三行
         * */
        LinearLayout select = new LinearLayout(context);
        select.setGravity(Gravity.CENTER);
        select.setBackgroundColor(Color.parseColor("#ebebeb"));
        select.setVisibility(View.VISIBLE);
        select.setOrientation(LinearLayout.HORIZONTAL);

        Button confirmButton = new Button(context);
        confirmButton.setId(536870915);
        confirmButton.setBackgroundColor(Color.parseColor("#ebebeb"));

        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("确认");
        confirmButton.setTextColor(Color.parseColor("#717171"));

        // The lone button is half the dialog width, (int)(864 * 0.5) = 432 in the example. The
        // bar's CENTER gravity puts it in the middle with equal gray margins on both sides.
        select.addView(confirmButton, new LinearLayout.LayoutParams((int)((double)layoutWidth * 0.5), titleHeight));

        layout.addView(select, new LinearLayout.LayoutParams(layoutWidth,titleHeight));

        return layout;
    }

    // The decoded drawable no longer needs its asset stream.
    private static void closeAsset(InputStream stream) {
        // A null stream means the asset failed to open in the caller, so there is nothing to
        // close.
        if (stream == null) {
            return;
        }
        try {
            // A failure to close is only printed. The caller continues with the drawable it has
            // already built.
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
