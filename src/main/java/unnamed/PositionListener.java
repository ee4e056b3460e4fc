package unnamed;

public interface PositionListener {
    void onPositionChanged(int newPosition);
}
