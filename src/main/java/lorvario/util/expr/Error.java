/*
 * Checked exception for the expression code carrying an error id, a row and column, and a message.
 * Each constructor maps the id to a template through errorMsg. Two constructors fill its %s with a
 * symbol or message, and two leave row and column at -1 when the position is unknown. get() then
 * renders the message with whatever position is known.
 */
package lorvario.util.expr;

/** Contains error information 
*/
class Error extends Exception
{			
private static final long serialVersionUID = -7714329387253926685L;

/** Constructor 
*/
Error(int row, int col, int id)
{
	row_  = row;
	col_ = col;
	id_   =  id;
	msg_ = errorMsg(id_);
}
	

/** Constructor 
*/
Error(int id)
{
	row_ = -1;
	col_ = -1;
	id_= id;
	msg_ = errorMsg(id_);
}


/** Constructor 
*/
Error(int row, int col, int id, String symb)
{
	row_ = row;
	col_ = col;
	id_   = id;
	// Example: id 101 with symb "^" gives "Unknown operator ^"; templates without %s ignore the
	// extra argument.
	msg_ = String.format(errorMsg(id_),symb); 				
}


/** Constructor 
*/
Error(int id, String msg)
{
	row_ = -1;
	col_ = -1;
	id_  = id;
	msg_ = String.format(errorMsg(id_),msg); 
}
	

/** Returns error message
*/
private String errorMsg(int id)
{
	String ret = null;

	switch (id)
		{
		case    1: ret = "Syntax error in part \"%s\"";	      break;
		case    2: ret = "Syntax error";					          break;
		case    3: ret = "Parentesis ) missing";					  break;
		case    4: ret = "Empty expression";						  break;
		case    5: ret = "Unexpected part \"%s\"";                break;
		case    6: ret = "Unexpected end of expression";		  break;
		case    7: ret = "Value expected";						  break;
		case  101: ret = "Unknown operator %s";                   break;
		case  102: ret = "Unknown function %s";                   break;
		case  103: ret = "Unknown variable %s";                   break;
		case  104: ret = "Unknown operator";                      break;
		case  200: ret = "Too long expression, maximum number of characters exceeded"; break;
		case  300: ret = "Defining variable failed";              break;
		case  400: ret = "Integer value expected in function %s"; break;
		// Id 500 passes the given message through unchanged.
		case  500: ret = "%s";                                    break;
		// Any id not listed yields "Unknown error".
		default  : ret = "Unknown error";
		}
	return ret;
}


/** Returns error message 
*/
final String get()
{
	// With row -1 no line is printed. Once a row is known the column is always shown: row 2, col 5
	// gives "Error: Syntax error (ln 2, col 5)".
	if ( row_ == -1)
		{
		if ( col_ == -1) return String.format("Error: %s", msg_);
		return String.format("Error: %s (col %d)", msg_, col_);
		}

	return String.format("Error: %s (ln %d, col %d)",msg_,row_,col_);
}
	
	
/** Returns error identifier.
*/
int  get_id() 
{
	return id_;
}
	
	
	/// Row
	private int row_;
	
	/// Column
	private int col_;
	
	/// Identifier 
	private int id_;

	/// Error message
	private String msg_;
}
