package com.bytedance.sdk.dp.proguard.author;

import android.app.Activity;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.model.UserItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The block and unfollow confirmations: they name what they do and act only on confirm. */
@RunWith(RobolectricTestRunner.class)
public class AuthorDialogsTest {

    @Test
    public void confirmationsActOnlyOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserItem author = new UserItem();
        author.setName("作者7");
        List<String> actions = new ArrayList<>();

        BlockAuthorDialog block = BlockAuthorDialog.create(activity, author, v -> actions.add("block")).setBlocked(false);
        block.show();
        assertEquals("确定拉黑", ((TextView) block.findViewById(R.id.ttdp_author_follow_no)).getText().toString());
        block.findViewById(R.id.ttdp_author_follow_cancel2).performClick();
        assertTrue(actions.isEmpty());

        BlockAuthorDialog unblock = BlockAuthorDialog.create(activity, author, v -> actions.add("unblock")).setBlocked(true);
        unblock.show();
        assertEquals("取消拉黑", ((TextView) unblock.findViewById(R.id.ttdp_author_follow_no)).getText().toString());
        unblock.findViewById(R.id.ttdp_author_follow_no).performClick();
        assertFalse(unblock.isShowing());

        AuthorFollowDialog unfollow = AuthorFollowDialog.create(activity, author, v -> actions.add("unfollow"));
        unfollow.show();
        assertEquals("作者7", ((TextView) unfollow.findViewById(R.id.ttdp_author_follow_name)).getText().toString());
        unfollow.findViewById(R.id.ttdp_author_follow_no).performClick();
        assertEquals(2, actions.size());
        assertEquals("unblock", actions.get(0));
        assertEquals("unfollow", actions.get(1));
    }
}
