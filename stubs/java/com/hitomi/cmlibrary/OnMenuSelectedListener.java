/*
 * Stand-in for com.hitomi cmlibrary (CircleMenu), which no registry here serves.
 */
package com.hitomi.cmlibrary;

public interface OnMenuSelectedListener {

    void onMenuSelected(int index);
}
