/*
 * Checks, with fixed inputs and expected outputs, how the app's helpers convert between fen and
 * yuan, check bank card numbers by their Luhn digit, split a count of seconds into three parts,
 * and handle numeric strings and file names.
 */
package tdh.ifm.android.imatch.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tdh.thunder.common.utils.CurrencyUtils;

/** The money, card-number and duration rules that the wallet and order screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

	@Test
	public void fenAndYuan() {
		// 1250 fen is 12.5 yuan with the trailing zero dropped; CurrencyUtils.getCurrency below
		// keeps two decimals and gives "12.50".
		assertEquals("12.5", CommonUtil.fenToYuan("1250"));
		assertEquals("1", CommonUtil.fenToYuan("100"));
		// Extra decimals are cut off, not rounded: 1.239 gives 1.23. An empty string gives 0.0.
		assertEquals(Double.valueOf(1.23), CommonUtil.yuanToFen("1.239"));
		assertEquals(Double.valueOf(0.0), CommonUtil.yuanToFen(""));
		assertEquals("12.50", CurrencyUtils.getCurrency(1250L));
		assertEquals(1234L, CurrencyUtils.changeToFen(" 12.34 "));
	}

	@Test
	public void bankCardsByLuhn() {
		String body = "622202020011223344";
		char check = CommonUtil.calcLuhnCheckDigit(body);
		assertTrue(CommonUtil.isBankCard(body + check));
		// Adding one to the check digit modulo 10 (9 wraps to 0) always changes the Luhn sum, so
		// the number must fail.
		assertFalse(CommonUtil.isBankCard(body + (check - '0' + 1) % 10));
		assertFalse(CommonUtil.isBankCard("62220202001"));
		assertEquals('N', CommonUtil.calcLuhnCheckDigit("6222a"));
		// Doubling every second digit of 7992739871 from the right gives the digit sum 67, and (10
		// - 7) % 10 = 3.
		assertEquals('3', CommonUtil.calcLuhnCheckDigit("7992739871"));
	}

	@Test
	public void durationsAndNumbers() {
		assertArrayEquals(new int[] { 1, 1, 5 }, CommonUtil.splitDuration(3665));
		assertArrayEquals(new int[] { 0, 0, 0 }, CommonUtil.splitDuration(-1));
		// For 360005 seconds the expected triple is 100, 6000, 0, with the 5 seconds dropped,
		// unlike the 3665 case above.
		assertArrayEquals(new int[] { 100, 6000, 0 }, CommonUtil.splitDuration(100 * 3600 + 5));
		assertTrue(CommonUtil.isNumeric("12.5"));
		assertFalse(CommonUtil.isNumeric("12a"));
		assertEquals("1200", CommonUtil.toIntegerString("1200.9"));
		assertEquals("a_preview.png", CommonUtil.addFileNameSuffix("a.png", "preview"));
	}
}
