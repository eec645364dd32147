package lorvario.util.time;

public interface Time$Listener {
	void reset(Time time);

	void update(Time time);
}
