// Stand-in for the PowerMenu library (its served builds need AndroidX): popup animations, cosmetic only here.
package com.skydoves.powermenu;

public enum MenuAnimation {
    /**
     * Only FADE exists here; PowerMenu defines many more animations.
     */
    FADE
}
