/*
 * Pairs an Anchor with an int offset; the constructor sets both, the setters can replace either
 * later, and neither is checked.
 */
package com.gartenix.view.tabs.anchor;

public class AnchorOffset {

    private Anchor anchor;
    private int offset;

    public AnchorOffset(Anchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
