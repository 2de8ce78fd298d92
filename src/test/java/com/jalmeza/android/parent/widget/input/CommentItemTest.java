/*
 * Checks that CommentItem.parseCommentItem maps a JSON comment's ids, content and nested user
 * objects onto its getters, and leaves the replied-to user null when the JSON has no re_user_info
 * key.
 */
package com.jalmeza.android.parent.widget.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentItemTest {

    @Test
    public void parsesReplyWithBothUsers() throws Exception {
        CommentItem item = CommentItem.parseCommentItem(new JSONObject("{\"comment_id\":\"31\",\"moment_id\":\"7\","
                + "\"content\":\"谢谢老师\",\"user_info\":{\"user_id\":\"p1\",\"nickname\":\"豆豆妈妈\",\"name\":\"王芳\"},"
                + "\"re_user_info\":{\"user_id\":\"t2\",\"nickname\":\"李老师\",\"name\":\"\"}}"));
        assertEquals("31", item.getComment_id());
        assertEquals("7", item.getMoment_id());
        assertEquals("谢谢老师", item.getContent());
        assertEquals("p1", item.getUser_info().getUser_id());
        assertEquals("王芳", item.getUser_info().getName());
        assertEquals("李老师", item.getRe_user_info().getNickname());

        // This comment also lacks moment_id and a name in user_info; only the missing re_user_info
        // is checked.
        CommentItem direct = CommentItem.parseCommentItem(new JSONObject("{\"comment_id\":\"32\",\"content\":\"好\","
                + "\"user_info\":{\"user_id\":\"p1\",\"nickname\":\"豆豆妈妈\"}}"));
        assertNull(direct.getRe_user_info());
    }
}
