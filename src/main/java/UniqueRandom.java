import java.util.Random;

final class UniqueRandom extends Random
{
	byte[] recent = new byte[40];
	int recentIndex = -1;
	private boolean found;

	UniqueRandom()
	{
		// -1 (255) is out of every range asked for: it marks a slot no number has filled yet
		for( int i=0; i<recent.length; i++ ) recent[i] = -1;
	}

	public final int nextUnique(int fromVal, int toVal)
	{
		int number = 0;
		found = false;
		while( !found )
		{
			number = next(8);
			while( number < fromVal || number > toVal ) number = next(8);
			found = true;
			// the last numbers drawn, but fewer than the range holds, so one is always left
			for( int i=0; i<recent.length && i<toVal-fromVal; i++ )
				if( recent[(recentIndex-i+recent.length)%recent.length] == (byte)number ) found = false;             
		}
		if( recentIndex < recent.length-1 ) recentIndex++;
		else recentIndex = 0;
		recent[recentIndex] = (byte)number;
		return number;
	}
 
}
