/*
 * Feeds JSON reply strings to JSONUtil and records what its callbacks receive in a single list, so
 * the list's order matches the order of the calls. A ret_code of 200 yields the parsed result, any
 * other code yields a failure carrying ret_msg, and text that is not JSON yields a failure with
 * code -1. Bean classes are filled from the result's keys, while Entity subclasses build
 * themselves through parseResult.
 */
package com.jalmeza.android.parent.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.bean.token.TokenResult;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class JSONUtilTest {

    /**
     * Uppercases the name, so a result of B proves that the list was built through this
     * parseResult rather than by plain key mapping.
     */
    public static class NamedEntity extends Entity {
        String name;

        @Override
        public Entity parseResult(JSONObject jsonObject) {
            NamedEntity entity = new NamedEntity();
            entity.name = jsonObject.optString("name").toUpperCase();
            return entity;
        }
    }

    @Test
    public void resultIsParsedIntoBeansAndEntitiesParseThemselves() throws Exception {
        final List<Object> got = new ArrayList<>();
        // Each parse calls its listener before returning, so the list already holds the token and
        // then the entity list when the asserts run.
        JSONUtil.respResultParse("{\"ret_code\":200,\"result\":{\"access_token\":\"abc\",\"expires_in\":7200}}", TokenResult.class,
                new Listener<TokenResult>(got));
        JSONUtil.respResultParseList("{\"ret_code\":200,\"result\":[{\"name\":\"a\"},{\"name\":\"b\"}]}", NamedEntity.class,
                new Listener<List<NamedEntity>>(got));

        TokenResult token = (TokenResult) got.get(0);
        assertEquals("abc", token.getAccess_token());
        assertEquals(7200, token.getExpires_in());
        List<?> list = (List<?>) got.get(1);
        assertEquals("B", ((NamedEntity) list.get(1)).name);
    }

    @Test
    public void anotherRetCodeIsAFailureWithTheServiceMessage() throws Exception {
        final List<Object> got = new ArrayList<>();
        JSONUtil.respResultParse("{\"ret_code\":400,\"ret_msg\":\"密码错误\"}", TokenResult.class, new Listener<TokenResult>(got));
        // The result reaches success as text, so the value 1 arrives as "1".
        JSONUtil.isOptSuccess("{\"ret_code\":200,\"result\":1}", new JSONUtil.OptResultListener() {
            @Override
            public void success(String result) {
                got.add("ok " + result);
            }

            @Override
            public void failure(int code, String message) {
                got.add(code);
            }
        });
        // Text that is not JSON reaches failure with code -1, as the assert below checks.
        JSONUtil.isOptSuccess("not json", new JSONUtil.OptResultListener() {
            @Override
            public void success(String result) {
                got.add(result);
            }

            @Override
            public void failure(int code, String message) {
                got.add(code);
            }
        });

        assertEquals("400 密码错误", got.get(0));
        assertEquals("ok 1", got.get(1));
        assertEquals(-1, got.get(2));
        // A JSON null parses to a null object, not an empty bean.
        assertNull(JSONUtil.parseObject("null", TokenResult.class));
    }

    /**
     * Stores either the success value itself or the code and message joined by a space, so one
     * list shows which path ran.
     */
    private static class Listener<T> implements JSONUtil.OnRespResultListener<T> {
        private final List<Object> got;

        Listener(List<Object> got) {
            this.got = got;
        }

        @Override
        public void success(T respresult) {
            got.add(respresult);
        }

        @Override
        public void failure(int code, String message) {
            got.add(code + " " + message);
        }
    }
}
