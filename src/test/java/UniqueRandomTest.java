import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import org.junit.Test;

public class UniqueRandomTest {
	@Test
	public void neverRepeatsOneOfItsLastFortyAndStaysInRange() {
		UniqueRandom random = new UniqueRandom();
		LinkedList<Integer> last = new LinkedList<Integer>();
		for (int i = 0; i < 500; i++) {
			int number = random.nextUnique(82, 197);
			assertTrue(number >= 82 && number <= 197);
			assertFalse(last.contains(number));
			last.addLast(number);
			if (last.size() > 40)
				last.removeFirst();
		}
	}
}
