import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import org.junit.Test;

public class UniqueRandomTest {
	@Test(timeout = 10000)
	public void neverRepeatsOneOfItsLastFortyAndStaysInRange() {
		draw(82, 197, 40, 500);
		draw(0, 7, 7, 20); // a range of eight: the last seven are kept out, so one is always left
	}

	private static void draw(int fromVal, int toVal, int kept, int times) {
		UniqueRandom random = new UniqueRandom();
		LinkedList<Integer> last = new LinkedList<Integer>();
		for (int i = 0; i < times; i++) {
			int number = random.nextUnique(fromVal, toVal);
			assertTrue(number >= fromVal && number <= toVal);
			assertFalse(last.contains(number));
			last.addLast(number);
			if (last.size() > kept)
				last.removeFirst();
		}
	}
}
