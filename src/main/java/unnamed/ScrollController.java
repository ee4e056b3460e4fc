package unnamed;

// Scroll position of a swiping view: the offset and how it scrolls.
class ScrollController {
    /**
     * offset is the current scroll offset; scrollMode says how it scrolls.
     */
    float offset;
    int scrollMode;

    void setOffset(float offset, int scrollMode) {
        this.offset = offset;
        this.scrollMode = scrollMode;
    }
}
