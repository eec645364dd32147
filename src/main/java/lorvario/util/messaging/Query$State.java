package lorvario.util.messaging;

public enum Query$State {
	BEGIN, WAIT, END,
}
