package lorvario.util.expr;

/** Contains additional mathematic functions 
*/
class Functions {

/** Returns factorial of given real, n!, where n is an integer.
* @param real 	a real type value
* @return factorial
* @throws Error(400) Integer value expected
*/
static double factorial(double real) throws Error
{
	int ival = (int) real;
	
	// Non-integral input fails: 2.5 truncates to 2, which differs from 2.5. Values beyond the int
	// range also fail.
	if (real != ival || ival < 0) throw new Error(400,"factorial");

	double fac = ival;
		
	// Multiplies down to 2: 5 gives 5*4*3*2 = 120.
	for (int i = ival - 1; i>1; i--) 
		fac = fac * i;

	// Input 0 leaves fac at 0, so 0! returns 1.
	return fac == 0 ? 1 : fac;
	
}


/** Returns modulo of given reals 
*/
static double modulus(double real1, double real2) throws Error
{
	int dividend = (int) real1;
	int divisor = (int) real2;

	// Both operands must be integral. A zero divisor throws ArithmeticException from the int %.
	if (dividend != real1 || divisor != real2) throw new Error(400, "%");
	
	// The sign follows the dividend: -7 % 3 is -1.
	return dividend % divisor;
}


/** Returns sign of given real 
*/
static double sign(double real)
{
	double ret = 0;

	// NaN fails both comparisons and yields 0.
	if (real > 0) ret = 1;
	else if (real < 0) ret = -1;

	return ret;
} 	
	
}
