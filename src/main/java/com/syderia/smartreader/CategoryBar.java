package com.syderia.smartreader;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Timer;

import unnamed.CategoryBarStats;

/**
 * Bar whose category segments grow towards their targets, one step per timer tick.
 */
public class CategoryBar extends View {

    final ArrayList<CategoryBarStats> stats = new ArrayList<CategoryBarStats>();
    Timer timer;

    public CategoryBar(Context context) {
        super(context);
    }

    /**
     * Moves each segment one step towards its target. The timer stops once all are there.
     */
    public static void onTimerTick(CategoryBar bar) {
        boolean done = true;
        for (CategoryBarStats s : bar.stats) {
            if (s.current < s.target) {
                s.current = Math.min(s.target, s.current + s.step);
                if (s.current < s.target) {
                    done = false;
                }
            }
        }
        if (done && bar.timer != null) {
            bar.timer.cancel();
            bar.timer = null;
        }
        bar.postInvalidate();
    }
}
