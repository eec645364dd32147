package lorvario.util.time;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeLog {

    /**
     * Line ending is always CRLF, whatever the platform.
     */
    private static final String EOL = "\r\n";

    List<Object> rootEvents = new ArrayList<Object>();

    Map<Thread, Object> threadEventMap = new HashMap<Thread, Object>();

    
    int pixelsPerMs = 5;
    
	DecimalFormat format0 = new DecimalFormat("###,###,##0");
	
	DecimalFormat format1 = new DecimalFormat("0.0");
	
	DecimalFormat format2 = new DecimalFormat("0.00");

	DecimalFormat format3 = new DecimalFormat("0.000");

	DecimalFormat format4 = new DecimalFormat("0.0000");

    /**
     * Private constructor: only TimeLog itself can create an instance.
     */
    private TimeLog() {
    }

}
