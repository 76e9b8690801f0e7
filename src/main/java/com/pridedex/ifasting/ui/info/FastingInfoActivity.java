/*
 * Builds an information screen from a fixed, static list of fasting stages, each a title plus
 * bullet-point text. onCreate first lets the base class set up the activity, then
 * inflateFastingInfo turns each entry of fastingInfos into an item_fastinginfo row inside
 * infoHolderLinearLayout, and last it fills the footnote TextView. The two view fields are
 * assigned by FastingInfoActivity_ViewBinding, which also routes the cancel icon's clicks to
 * onClickCancelIcon. The fields must be set before inflateFastingInfo runs, since it dereferences
 * the holder. Other screens open this one through the getIntent factory.
 */
package com.pridedex.ifasting.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FastingInfoActivity extends BaseActivity {
    /**
     * Shared by every instance and built once when the class loads. List order is display order,
     * from the 4-8 hour entry down to the 72 hour one, nine entries in all. Each bullet is "• "
     * plus a line plus System.lineSeparator(), so every content block ends with a line break. For
     * example, the 16 hour entry is one bullet followed by one separator.
     */
    private static List<FastingInfo> fastingInfos = new ArrayList<>(
            Arrays.asList
                    (
                            new FastingInfo("4-8 小时断食",
                                    new StringBuilder()
                                            .append("• ").append("血糖下降").append(System.lineSeparator())
                                            .append("• ").append("所有的食物都离开了胃").append(System.lineSeparator())
                                            .append("• ").append("胰岛素不再产生").append(System.lineSeparator())
                            ),
                            new FastingInfo("12 小时断食",
                                    new StringBuilder()
                                            .append("• ").append("所消耗的食物已被烧毁").append(System.lineSeparator())
                                            .append("• ").append("消化系统进入睡眠状态").append(System.lineSeparator())
                                            .append("• ").append("身体开始愈合过程").append(System.lineSeparator())
                                            .append("• ").append("人类生长激素开始增加").append(System.lineSeparator())
                                            .append("• ").append("胰高血糖素放松平衡血糖").append(System.lineSeparator())
                            ),
                            new FastingInfo("14 小时断食",
                                    new StringBuilder()
                                            .append("• ").append("身体已经转化为利用储存的脂肪作为能量").append(System.lineSeparator())
                                            .append("• ").append("人类生长激素开始急剧增加").append(System.lineSeparator())
                            ),
                            new FastingInfo("16 小时断食",
                                    new StringBuilder()
                                            .append("• ").append("身体开始加速脂肪燃烧").append(System.lineSeparator())
                            ),
                            new FastingInfo("18 小时断食",
                                    new StringBuilder()
                                            .append("• ").append("人类生长激素开始飙升").append(System.lineSeparator())
                            ),
                            new FastingInfo("24 小时断食",
                                    new StringBuilder()
                                            .append("• ").append("自噬开始").append(System.lineSeparator())
                                            .append("• ").append("排出所有糖原储存").append(System.lineSeparator())
                                            .append("• ").append("酮被释放到血液中").append(System.lineSeparator())
                            ),
                            new FastingInfo("36 小时断食",
                                    new StringBuilder()
                                            .append("• ").append("自噬增加300%").append(System.lineSeparator())
                            ),
                            new FastingInfo("48 小时断食",
                                    new StringBuilder()
                                            .append("• ").append("自噬增加30%").append(System.lineSeparator())
                                            .append("• ").append("免疫系统重置与再生").append(System.lineSeparator())
                                            .append("• ").append("炎症反应减轻").append(System.lineSeparator())
                            ),
                            new FastingInfo("72 小时断食",
                                    new StringBuilder()
                                            .append("• ").append("自噬达到极限").append(System.lineSeparator())
                            )
                    )
    );

    /**
     * Container that receives one inflated row per FastingInfo entry.
     */
    @BindView(R.id.linearlayout_info_holder)
    LinearLayout infoHolderLinearLayout;

    /**
     * Footnote text view, filled at the end of onCreate.
     */
    @BindView(R.id.textview_info_autophagy)
    TextView autophagyTextView;

    /**
     * inflateFastingInfo dereferences infoHolderLinearLayout, so it must run only after
     * super.onCreate has given the activity its content and the bound fields are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateFastingInfo();
        autophagyTextView.setText("*自噬是一个排毒过程，你的身体会经历清理受损细胞和再生新细胞的过程。一种名为p62的蛋白质被激活以诱导自噬，它也是延长人类寿命的关键");
    }

    /**
     * Layout for this screen. It must contain every id looked up in
     * FastingInfoActivity_ViewBinding, or the required-view lookups there throw.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_fasting_info;
    }

    /**
     * Returns an explicit intent for this activity with no extras; the caller is responsible for
     * starting it.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, FastingInfoActivity.class);
        return intent;
    }

    /**
     * Closing the screen only finishes the activity; nothing is handed back to the caller.
     */
    @OnClick(R.id.imageview_info_cancel)
    void onClickCancelIcon() {
        finish();
    }

    private void inflateFastingInfo() {
        // Clearing first keeps repeated calls from stacking rows. With nine entries, the holder
        // ends with nine children however often this runs.
        infoHolderLinearLayout.removeAllViews();

        for (FastingInfo fastingInfo : fastingInfos) {
            // Passing the holder as parent with attachToRoot false lets the row's layout
            // parameters be resolved against the LinearLayout, while addView below attaches it
            // exactly once.
            View view = getLayoutInflater().inflate(R.layout.item_fastinginfo, infoHolderLinearLayout, false);

            TextView titleTextView = view.findViewById(R.id.textview_item_title);
            TextView contentTextView = view.findViewById(R.id.textview_item_content);

            titleTextView.setText(fastingInfo.getTitle());
            // The StringBuilder can be passed directly because setText takes a CharSequence; the
            // view shows the builder's contents as of this call.
            contentTextView.setText(fastingInfo.getContent());

            infoHolderLinearLayout.addView(view);
        }
    }

    /**
     * Static nested holder pairing a title with its bullet text. Being static, it keeps no
     * reference to an activity, which matters because its instances live in the static list.
     */
    static class FastingInfo {
        private String title;
        private StringBuilder content;

        public FastingInfo(String title, StringBuilder content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public StringBuilder getContent() {
            return content;
        }
    }
}
