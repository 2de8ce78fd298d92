/*
 * Grows a RadarData's values from zero to their starting sizes. animeValue copies the current
 * values first. Each frame then writes copy times progress back into the same list and invalidates
 * the view, so drawing reads the live list. Running animators are kept per data in mAnimeMap,
 * which isPlaying reads and the end callback clears.
 */
package com.jalmeza.android.parent.widget.charts.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.jalmeza.android.parent.widget.charts.RadarData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图表数据的动画
 */
public class AnimeUtil {

    public enum AnimeType {
        ZOOM
    }

    private View mView;
    private Map<RadarData, ValueAnimator> mAnimeMap = new HashMap<>();

    public AnimeUtil(View view) {
        mView = view;
    }

    public void animeValue(AnimeType type, int duration, RadarData data) {
        ValueAnimator anime = zoomAnime(duration, data);
        mAnimeMap.put(data, anime);
        anime.start();
    }

    public boolean isPlaying(RadarData data) {
        ValueAnimator anime = mAnimeMap.get(data);
        return anime != null && anime.isStarted();
    }

    /**
     * 数值从0长到原值
     */
    private ValueAnimator zoomAnime(int duration, final RadarData data) {
        // The copy is taken before any frame scales the list; without it, each frame would scale
        // already-scaled values.
        final List<Float> values = new ArrayList<>(data.getValue());
        ValueAnimator anime = ValueAnimator.ofFloat(0f, 1f);
        anime.setDuration(duration);
        anime.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                setValues(data, values, percent);
                mView.invalidate();
            }
        });
        anime.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls this after cancel, so the values always end at full size.
                setValues(data, values, 1f);
                mAnimeMap.remove(data);
                mView.invalidate();
            }
        });
        return anime;
    }

    private void setValues(RadarData data, List<Float> values, float percent) {
        List<Float> current = data.getValue();
        // Stops at the shorter list. For example, a value of 80 at percent 0.25 becomes 20.
        for (int i = 0; i < values.size() && i < current.size(); i++) {
            current.set(i, values.get(i) * percent);
        }
    }
}
