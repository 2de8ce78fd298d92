/*
 * Has the same shape as ResourceBean, except that image and audio are parsed into lists of String
 * while video still holds GalleryItemBean items. parseResult fills this instance in place and
 * returns it when all three keys are present.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;
import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.utils.JSONUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceBean2 extends BaseBean {

    private List<GalleryItemBean> video;
    private List<String> image;
    private List<String> audio;

    public List<GalleryItemBean> getVideo() {
        return video;
    }

    public void setVideo(List<GalleryItemBean> video) {
        this.video = video;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<String> getAudio() {
        return audio;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }


    /**
     * getString throws for a missing key, and assignments made before that point stay on this
     * object. For example, a missing "image" leaves video already set and image and audio
     * unchanged, and the method then returns BaseBean's result.
     */
    @Override
    public Entity parseResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                video = JSONUtil.parseList(jsonObject.getString("video"),GalleryItemBean.class);
                // Passing String.class instead of GalleryItemBean.class is the only difference
                // from ResourceBean's parsing.
                image = JSONUtil.parseList(jsonObject.getString("image"),String.class);
                audio = JSONUtil.parseList(jsonObject.getString("audio"),String.class);

                return this;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return super.parseResult(jsonObject);
    }
}
