/*
 * Shows a full-width dialog whose look and button behavior depend on a type string: plain confirm,
 * text input, text with a color picker, folder naming with a duplicate check, rename, and a
 * PDF-saving progress view. The constructors only store text, type and one of two callback
 * interfaces. onCreate calls setViews, which inflates the layout, applies the type, sizes the
 * window and asks ADUtils whether the native ad position may show. When the position may show, the
 * dialog cannot be cancelled and gets its button listeners only after delayMillis; a feed ad also
 * shows unless isHuaWeiAndBack returns false. When it may not, the listeners are attached on the
 * next pass of the message loop. Confirmed input is trimmed and returned through Listener_Input
 * with a color, while plain confirmations go through Listener.
 */
package com.yl.camscanner.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yl.camscanner.R;
import com.yl.camscanner.ad.Ad_Feed_Utils;
import com.yl.camscanner.ad.util.ADUtils;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.app.MyApplication;
import com.yl.camscanner.utils.GlideLoadUtils;

import java.util.List;

public class CustomCancelDialog extends Dialog {
    private static final String TAG = "CustomCancelDialog TAG";
    private View contentView;
    /**
     * Constructors replace these defaults only with non-empty arguments, except where a
     * constructor assigns a value directly.
     */
    private String s_content = "请确定";
    private String s_confirm = "确定";
    private String s_cancel = "取消";
    /**
     * An empty title hides tvTitle in setViews. isHuaWeiAndBack also reads this field.
     */
    private String s_title = "";
    private String s_content_hint = "";
    /**
     * Chooses the setViews branch and what confirm does. Null or empty means a plain message
     * dialog.
     */
    private String s_type = "";
    private Listener listener;
    private Listener_Input listener_input;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Names that already exist, for the add_file duplicate check. The trimmed input is compared
     * with contains.
     */
    private List<String> list;
    private FrameLayout mFeedContainer;
    /**
     * The color sent to listener_input for add_watermark and add_text. It starts black and changes
     * with each swatch tap.
     */
    private int int_color;
    /**
     * Milliseconds before the buttons get click listeners. setViews sets it to 0 when the native
     * position is off, and isHuaWeiAndBack sets it to 0 for some titles.
     */
    int delayMillis = 1500;

    /**
     * Null or empty arguments keep the defaults, so a null content still shows the default prompt.
     */
    public CustomCancelDialog(Context mContext, String title, String content, String comfirm,
                              String cancel, Listener listener) {
        super(mContext, R.style.CustomDialog);
        this.listener = listener;
        this.mContext = mContext;

        if (!TextUtils.isEmpty(content)) {
            this.s_content = content;
        }
        if (!TextUtils.isEmpty(comfirm)) {
            this.s_confirm = comfirm;
        }
        if (!TextUtils.isEmpty(cancel)) {
            this.s_cancel = cancel;
        }
        if (!TextUtils.isEmpty(title)) {
            this.s_title = title;
        }
        inflater = LayoutInflater.from(mContext);
    }

    public CustomCancelDialog(Context mContext, String content, Listener listener) {
        super(mContext, R.style.CustomDialog);
        this.listener = listener;
        this.mContext = mContext;

        if (!TextUtils.isEmpty(content)) {
            this.s_content = content;
        }
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * type and title are stored as given, even when null, and s_content keeps its default. Because
     * listener is set here, this constructor fits the plain and PDF types, whose buttons call
     * listener.
     */
    public CustomCancelDialog(Context mContext, String type, String title, Listener listener) {
        super(mContext, R.style.CustomDialog);
        this.listener = listener;
        this.mContext = mContext;
        this.s_type = type;
        this.s_title = title;

        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Unlike the first constructor, content and title are stored without checks, so a null content
     * reaches tvContent.setText.
     */
    public CustomCancelDialog(Context mContext, String type, String title, String content, String comfirm, String cancel, Listener listener) {
        super(mContext, R.style.CustomDialog);
        this.listener = listener;
        this.mContext = mContext;
        this.s_type = type;
        this.s_content = content;
        this.s_title = title;
        if (!TextUtils.isEmpty(comfirm)) {
            this.s_confirm = comfirm;
        }
        if (!TextUtils.isEmpty(cancel)) {
            this.s_cancel = cancel;
        }

        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The input constructors leave listener null, so the catch-all confirm branch falls through to
     * listener_input.
     */
    public CustomCancelDialog(Context mContext, String type, String content, String content_hint, Listener_Input listener_input) {
        super(mContext, R.style.CustomDialog);
        this.listener_input = listener_input;
        this.mContext = mContext;

        if (!TextUtils.isEmpty(content)) {
            this.s_content = content;
        }
        if (!TextUtils.isEmpty(type)) {
            this.s_type = type;
        }

        if (!TextUtils.isEmpty(content_hint)) {
            this.s_content_hint = content_hint;
        }
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * list is a raw List, and only its contains result is used, by the add_file check.
     */
    public CustomCancelDialog(Context mContext, String type, String content, String content_hint, List list, Listener_Input listener_input) {
        super(mContext, R.style.CustomDialog);
        this.listener_input = listener_input;
        this.mContext = mContext;
        this.s_content = content;
        this.s_type = type;
        this.s_content_hint = content_hint;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    public CustomCancelDialog(Context mContext, String type, String title, String content, String content_hint, Listener_Input listener_input) {
        super(mContext, R.style.CustomDialog);
        this.listener_input = listener_input;
        this.mContext = mContext;
        this.s_content = content;
        this.s_type = type;
        this.s_title = title;
        this.s_content_hint = content_hint;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViews();
    }

    private void setViews() {
        // Inflating without a parent drops the root's layout size. The window attributes below set
        // the width and height instead.
        contentView = inflater.inflate(R.layout.layout_dialog_custom, null);
        setContentView(contentView);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        ImageView ivCancel = contentView.findViewById(R.id.iv_cancel);
        ImageView ivConfirm = contentView.findViewById(R.id.iv_confirm);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        final TextView etInput = contentView.findViewById(R.id.et_input);
        ImageView ivLoading = contentView.findViewById(R.id.iv_loading);
        final LinearLayout layout = contentView.findViewById(R.id.ll_color);

        if (TextUtils.isEmpty(s_title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(s_title);
        }

        if (TextUtils.isEmpty(s_type)) {
            etInput.setVisibility(View.GONE);
        } else if ("input".equals(s_type)) {
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(s_content_hint);
            tvContent.setVisibility(View.GONE);
        } else if ("add_watermark".equals(s_type) || "add_text".equals(s_type)) {
            // Watermark and text entries are capped at 20 characters. The title is made visible
            // here even if the empty-title check above hid it.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(s_title);
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(s_content_hint);
            tvContent.setVisibility(View.GONE);
            //是否显示颜色
            layout.setVisibility(View.VISIBLE);
            TextView tvColor1 = contentView.findViewById(R.id.tv1);
            TextView tvColor2 = contentView.findViewById(R.id.tv2);
            TextView tvColor3 = contentView.findViewById(R.id.tv3);
            TextView tvColor4 = contentView.findViewById(R.id.tv4);
            TextView tvColor5 = contentView.findViewById(R.id.tv5);
            TextView tvColor6 = contentView.findViewById(R.id.tv6);
            TextView tvColor7 = contentView.findViewById(R.id.tv7);
            TextView tvColor8 = contentView.findViewById(R.id.tv8);
            // Black is preselected, so confirming without tapping a swatch reports black.
            int_color = mContext.getResources().getColor(R.color.black);
            tvColor1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int_color = mContext.getResources().getColor(R.color.black);
                    etInput.setTextColor(int_color);
                    etInput.setHintTextColor(int_color);
                }
            });
            tvColor2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets white, but the text and hint are drawn in gray instead.
                    int_color = mContext.getResources().getColor(R.color.white);
                    etInput.setTextColor(mContext.getResources().getColor(R.color.gray));
                    etInput.setHintTextColor(mContext.getResources().getColor(R.color.gray));
                }
            });
            tvColor3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int_color = mContext.getResources().getColor(R.color.wathet);
                    etInput.setTextColor(int_color);
                    etInput.setHintTextColor(int_color);
                }
            });
            tvColor4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int_color = mContext.getResources().getColor(R.color.green);
                    etInput.setTextColor(int_color);
                    etInput.setHintTextColor(int_color);
                }
            });
            tvColor5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int_color = mContext.getResources().getColor(R.color.yellow2);
                    etInput.setTextColor(int_color);
                    etInput.setHintTextColor(int_color);
                }
            });
            tvColor6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int_color = mContext.getResources().getColor(R.color.lightPink);
                    etInput.setTextColor(int_color);
                    etInput.setHintTextColor(int_color);
                }
            });
            tvColor7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int_color = mContext.getResources().getColor(R.color.orangeRed);
                    etInput.setTextColor(int_color);
                    etInput.setHintTextColor(int_color);
                }
            });
            tvColor8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int_color = mContext.getResources().getColor(R.color.violet);
                    etInput.setTextColor(int_color);
                    etInput.setHintTextColor(int_color);
                }
            });
        } else if ("add_file".equals(s_type)) {
            // add_file and rename set up the views the same way and differ only in what confirm
            // checks.
            tvContent.setText(s_content);
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(s_content_hint);
        } else if ("rename".equals(s_type)) {
            tvContent.setText(s_content);
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(s_content_hint);
        } else if ("cancel".equals(s_type)) {
            // For cancel, only the title shows. If the title is empty it stays hidden from the
            // check above.
            tvTitle.setText(s_title);
            tvContent.setVisibility(View.GONE);
        }

        mFeedContainer = contentView.findViewById(R.id.feed_container);
        // This runs for every type, including those that hid tvContent, so there the text is set
        // but not shown.
        tvContent.setText(s_content);

        Window dialogWindow = getWindow();
        // MATCH_PARENT width and zero decor padding make the dialog span the full screen width,
        // while its height follows the content.
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(p);

        // PHOTO2PDF and WORD2PDF show a loading image until the delayed task replaces it. These
        // types need a non-null listener, because their cancel button calls it.
        if (s_type != null && ("PHOTO2PDF".equals(s_type) || "WORD2PDF".equals(s_type))) {
            ivLoading.setVisibility(View.VISIBLE);
            GlideLoadUtils.loadResource(mContext, R.mipmap.image_loading, ivLoading);
        }

        // Each new ADUtils runs regex once in its constructor and again here, so these two lines
        // can call regex up to four times and, before the switches arrive, start several fetches.
        // When the native position is off, the buttons work at once. When it is on, back presses
        // and outside taps cannot close the dialog, so the user must wait delayMillis.
        if (!new ADUtils("GMNativeAd", mContext).regex()) {
            delayMillis = 0;
        } else {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        // Because of &&, isHuaWeiAndBack runs only when regex is true. It may set delayMillis to 0
        // before postDelayed reads the value. Example: when it returns false, no feed ad shows and
        // the delay is 0, but the dialog stays non-cancelable from the branch above.
        if (new ADUtils("GMNativeAd", mContext).regex() && isHuaWeiAndBack()) {
            mFeedContainer.setVisibility(View.VISIBLE);
            // The tag "custom" matches the Ad_Feed_Utils.cancelTag calls made when a button closes
            // or confirms the dialog.
            new Ad_Feed_Utils().show_ad(mContext, mFeedContainer, Constant.CSJ_AD_Feed_02, "custom");
        }


        // setViews runs from onCreate, so myLooper is that thread's looper and the task runs
        // there. delayMillis is read at this point, after the checks above. Until the task runs,
        // the buttons have no click listeners and taps do nothing.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (s_type != null && ("PHOTO2PDF".equals(s_type) || "WORD2PDF".equals(s_type))) {
                    ivLoading.setVisibility(View.GONE);
                    tvContent.setText("保存完成");
                }
                // Cancel always dismisses the dialog, and only the PDF types notify listener
                // first.
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (s_type != null && ("PHOTO2PDF".equals(s_type) || "WORD2PDF".equals(s_type))) {
                            listener.callBack();
                        }
                        CustomCancelDialog.this.dismiss();
                        Ad_Feed_Utils.cancelTag("custom");
                    }
                });
                ivConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("add_watermark".equals(s_type) || "add_text".equals(s_type)) {
                            // Text that is non-empty after trimming is returned with int_color.
                            // Input made only of spaces counts as empty.
                            if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                                listener_input.callBack(etInput.getText().toString().trim(), int_color);
                                Ad_Feed_Utils.cancelTag("custom");
                            } else {
                                Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);//加载动画资源文件
                                etInput.startAnimation(shake); //给组件播放动画效果
                                // An empty entry keeps the dialog open for another try.
                                return;
                            }
                            CustomCancelDialog.this.dismiss();
                        } else if ("add_file".equals(s_type)) {
                            // An empty name, or one already in list, keeps the dialog open with a
                            // hint and a toast. Example: with list ["Work", "Home"], the input "
                            // Home " trims to "Home" and is rejected. An accepted name is returned
                            // with color 0, and this branch does not dismiss the dialog itself.
                            String etName = etInput.getText().toString().trim();
                            if (TextUtils.isEmpty(etName)) {
                                etInput.setHint("文件夹名称不能为空！");
                                Toast.makeText(mContext, "文件夹名称不能为空！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (list != null && list.size() > 0 && list.contains(etName)) {
                                etInput.setHint("文件夹名称已存在，请重新输入");
                                Toast.makeText(mContext, "文件夹名称已存在，请重新输入", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            listener_input.callBack(etInput.getText().toString().trim(), 0);
                            Ad_Feed_Utils.cancelTag("custom");
                        } else if ("rename".equals(s_type)) {
                            if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                                listener_input.callBack(etInput.getText().toString().trim(), 0);
                                Ad_Feed_Utils.cancelTag("custom");
                            } else {
                                Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);//加载动画资源文件
                                etInput.startAnimation(shake); //给组件播放动画效果
                                listener_input.callBack(etInput.getText().toString().trim(), 0);
                            }

                        } else {
                            // listener takes precedence, and listener_input is used only when
                            // listener is null, with color 0. The dialog closes, except after an
                            // empty-input shake.
                            if (listener != null) {
                                listener.callBack();
                                Ad_Feed_Utils.cancelTag("custom");
                            } else if (listener_input != null) {
                                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                                    listener_input.callBack(etInput.getText().toString().trim(), 0);
                                    Ad_Feed_Utils.cancelTag("custom");
                                } else {
                                    Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);//加载动画资源文件
                                    etInput.startAnimation(shake); //给组件播放动画效果
                                    return;
                                }
                            }
                            CustomCancelDialog.this.dismiss();
                        }
                    }
                });
            }
        }, delayMillis);
    }

    /**
     * Used for plain confirmation, and for the cancel notice of the PDF types. It carries no data.
     */
    public interface Listener {
        void callBack();
    }

    /**
     * Receives the trimmed input and a color: int_color for add_watermark and add_text, and 0 for
     * the other types.
     */
    public interface Listener_Input {
        void callBack(String changeContent, int color);
    }

    /**
     * Returns false only when the channel equals one specific value and s_title contains "退出", and
     * in that case it also sets delayMillis to 0. A null title or any other channel gives true.
     */
    private boolean isHuaWeiAndBack() {
        String channel = MyApplication.getChannel();
        if (channel != null && "huawei".equals(channel)) {
            if (s_title == null || !s_title.contains("退出")) {
                return true;
            } else {
                delayMillis = 0;
                return false;
            }
        } else {
            return true;
        }
    }
}
