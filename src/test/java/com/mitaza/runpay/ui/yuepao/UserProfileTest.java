package com.mitaza.runpay.ui.yuepao;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.user.BlackUserListActivity;
import com.mitaza.runpay.ui.yuepao.user.ReportUserActivity;
import com.mitaza.runpay.ui.yuepao.user.UserInfoActivity;

import org.junit.Test;

import server.User;

import static org.junit.Assert.assertEquals;

/** A runner's profile and runs, reporting them, putting them on the blacklist. */
public class UserProfileTest extends YuepaoSteps {

    static UserInfoActivity profileOf(User u) {
        ARouter.getInstance().build("/yuepao/UserInfoActivity").withString("userId", String.valueOf(u.userId)).navigation();
        return next(UserInfoActivity.class);
    }

    @Test
    public void theProfileShowsTheRunnersDataAndRuns() {
        User other = runner("13900000801", 100);
        other.detail.addProperty("job", "教师");
        other.detail.addProperty("hobbyTag", "夜跑,马拉松");
        publish(other, 5);
        runner("13900000802", 0);

        UserInfoActivity profile = profileOf(other);
        assertEquals("跑友0801", text(profile, R.id.nick));
        int age = java.time.Period.between(java.time.LocalDate.of(1995, 6, 1), java.time.LocalDate.now()).getYears();
        assertEquals("男 / " + age + "岁", text(profile, R.id.sexAge));
        assertEquals("双子座", text(profile, R.id.constellation));
        assertEquals("170cm", text(profile, R.id.height));
        assertEquals("教师", text(profile, R.id.job));
        assertEquals(1, ((android.widget.ListView) profile.findViewById(R.id.item_list)).getAdapter().getCount());
    }

    @Test
    public void aRunnerReportsAndBlocksAnother() {
        User other = runner("13900000811", 0);
        runner("13900000812", 0);

        UserInfoActivity profile = profileOf(other);
        click(profile.findViewById(R.id.id_titleView_submit));         // 举报
        ReportUserActivity report = next(ReportUserActivity.class);
        ((EditText) report.findViewById(R.id.reportContent)).setText("约好了却不来");
        click(report.findViewById(R.id.submit));
        assertEquals("约好了却不来", yuepao().reports.get(0).get("content").getAsString());
        assertEquals(other.userId, yuepao().reports.get(0).get("userId").getAsLong());

        click(profile.findViewById(R.id.bt_black));
        confirmDialog();
        BlackUserListActivity black = (BlackUserListActivity) open("/yuepao/BlackUserListActivity");
        assertEquals(1, ((RecyclerView) black.findViewById(R.id.item_list)).getAdapter().getItemCount());
    }
}
