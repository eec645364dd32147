package lorvario.util.time;

public enum Task$Status {
	PENDING, RUNNING, FINISHED
};
