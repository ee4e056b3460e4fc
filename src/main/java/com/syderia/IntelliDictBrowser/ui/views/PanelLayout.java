/*
 * A container that inflates the tabs panel and the main content and slides both horizontally.
 * Showing moves the content right by the panel's width while the panel comes in from minus its
 * width; hiding reverses both, each over 200 ms. A new slide cancels the animator still stored and
 * starts from the content's current translationX, so reversing mid-slide does not jump. hidePanel
 * does not clear panelShown; setPanelShown(false) clears it and makes the panel invisible.
 */
package com.syderia.IntelliDictBrowser.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syderia.intellidict.R;

import unnamed.PanelLayoutAnimationListener;

/**
 * Main content with the tabs panel on its left; showing the panel slides the content aside.
 */
public class PanelLayout extends RelativeLayout
{
    private Animator animator;
    private boolean panelShown = false;
    private float translation = 0f;
    private float startTranslation = 0f;

    private View panel;
    private View content;

    public PanelLayout(Context context)
    {
        this(context, null);
    }

    public PanelLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PanelLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        // The inflated layout must provide tabs_panel, main_content and tabs_scroller; the panel
        // starts invisible, so nothing shows over the content before showPanel.
        LayoutInflater.from(context).inflate(R.layout.panel_layout, this);
        panel = findViewById(R.id.tabs_panel);
        content = findViewById(R.id.main_content);
        panel.setVisibility(View.INVISIBLE);
    }

    public static void setAnimator(PanelLayout layout, Animator animator)
    {
        layout.animator = animator;
    }

    public static void setPanelShown(PanelLayout layout, boolean shown)
    {
        layout.panelShown = shown;
        // Only hiding changes visibility here; showPanel makes the panel visible itself.
        if (!shown)
            layout.panel.setVisibility(View.INVISIBLE);
    }

    public static void setTranslation(PanelLayout layout, float translation)
    {
        layout.translation = translation;
    }

    public static void setStartTranslation(PanelLayout layout, float translation)
    {
        layout.startTranslation = translation;
    }

    public boolean isPanelShown()
    {
        return panelShown;
    }

    public TabsScroller getTabsScroller()
    {
        return (TabsScroller) findViewById(R.id.tabs_scroller);
    }

    public ViewGroup getContent()
    {
        return (ViewGroup) content;
    }

    public void showPanel()
    {
        // Already shown: returns without starting a second slide.
        if (panelShown)
            return;
        if (animator != null)
            animator.cancel();
        panelShown = true;
        panel.setVisibility(View.VISIBLE);
        startTranslation = content.getTranslationX();
        // The target is the panel's measured width; before layout that width is 0, and the content
        // would not move.
        translation = panel.getWidth();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(content, "translationX", startTranslation, translation),
                ObjectAnimator.ofFloat(panel, "translationX", -panel.getWidth(), 0f));
        set.setDuration(200);
        animator = set;
        set.start();
    }

    public void hidePanel()
    {
        if (!panelShown)
            return;
        if (animator != null)
            animator.cancel();
        // Starting from the current offset lets a hide interrupt a running show; panelShown stays
        // true here until setPanelShown(false) runs.
        startTranslation = content.getTranslationX();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(content, "translationX", startTranslation, 0f),
                ObjectAnimator.ofFloat(panel, "translationX", 0f, -panel.getWidth()));
        set.setDuration(200);
        set.addListener(new PanelLayoutAnimationListener(this));
        animator = set;
        set.start();
    }

    public void togglePanel()
    {
        if (panelShown)
            hidePanel();
        else
            showPanel();
    }
}
