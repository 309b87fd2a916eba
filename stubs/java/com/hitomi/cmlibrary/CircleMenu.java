/*
 * Stand-in for com.hitomi cmlibrary (CircleMenu), which no registry here serves: a main button that
 * opens and closes a row of sub buttons; a tap on a sub button reports its index (in addSubMenu
 * order, from 0) and closes the menu.
 */
package com.hitomi.cmlibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleMenu extends LinearLayout {

    private final List<ImageButton> subMenus = new ArrayList<>();
    private ImageButton mainMenu;
    private int openIcon, closeIcon;
    private boolean opened;
    private OnMenuSelectedListener listener;

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public CircleMenu setMainMenu(int mainMenuColor, int openMenuIcon, int closeMenuIcon) {
        openIcon = openMenuIcon;
        closeIcon = closeMenuIcon;
        mainMenu = addButton(mainMenuColor, openMenuIcon);
        mainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOpened(!opened);
            }
        });
        return this;
    }

    public CircleMenu addSubMenu(int menuColor, int menuIcon) {
        final int index = subMenus.size();
        ImageButton subMenu = addButton(menuColor, menuIcon);
        subMenu.setVisibility(View.GONE);
        subMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOpened(false);
                if (listener != null) {
                    listener.onMenuSelected(index);
                }
            }
        });
        subMenus.add(subMenu);
        return this;
    }

    public CircleMenu setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    private void setOpened(boolean open) {
        opened = open;
        mainMenu.setImageResource(open ? closeIcon : openIcon);
        for (ImageButton subMenu : subMenus) {
            subMenu.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each button is added to this LinearLayout in turn, so this stub shows the sub buttons in a
     * straight row beside the main button with no animation. The library instead lays them out in
     * a circle round the main button and animates opening and closing.
     */
    private ImageButton addButton(int color, int icon) {
        ImageButton button = new ImageButton(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        button.setBackground(circle);
        button.setImageResource(icon);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(size / 8, 0, size / 8, 0);
        addView(button, params);
        return button;
    }
}
