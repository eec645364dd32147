/*
 * Fixed-capacity ring of floats that keeps the most recent len values, read back by age with
 * get(0) as the newest.
 */
package lorvario.util.lang;

public class CyclicFloatBuffer
{
    float[] buffer;
    int pos=-1;
    public final int len;
    int count;

    public CyclicFloatBuffer(int len)
    {
        this.len = len;
        buffer = new float[len];
    }

    public void add(float val)
    {
        // pos starts at -1 so the first value lands at index 0, and it wraps to 0 after len-1.
        if(++pos==len)
        {
            pos=0;
        }
        buffer[pos]=val;
        count++;
    }

    public int count()
    {
        return count;
    }

    public float get(int r)
    {
        assert r<count;
        // r counts back from the newest value, e.g. len 4, pos 1, r 3 gives 1-3+4 = 2; only r
        // below size() reads a stored value.
        int i=pos-r;
        if(i<0)
        {
            i+=len;
        }
        assert i >= 0;
        assert i < len;
        return buffer[i];
    }

    public int size()
    {
        // Stored values, capped at the capacity, while count() is the total ever added.
        return len<count?len:count;
    }
}
