/*
 * Solves fixed boards through DMSGameAnswer9sg with the static usechain flag on or off, then
 * checks the answer count, the difficulty level and the rule tags in the recorded steps;
 * RuleGroup910 is also run on its own against an empty board.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RuleGroup910Test {
	static final String R9="500300010079000400000000000000000708035400000100008300000000080006073209000002000";
	static final String R10="067000009000000400000130002200000083105000000090370000001800360800000000000005047";

	/**
	 * usechain is static and solve changes it, so it is set back to true after each test.
	 */
	@AfterEach
	void chainOn() { DMSGameAnswer9sg.usechain=true; }

	static DMSGameAnswer9sg solve(String p,boolean chain){
		DMSGameAnswer9sg.usechain=chain;
		DMSGameAnswer9sg dga=new DMSGameAnswer9sg();
		dga.newDMSGame(DMS.restoreDMS(p));
		dga.getAnswer();
		return dga;
	}

	static String steps(DMSGameAnswer9sg dga){
		String s="";
		for(Object o:DMSGameAnswer9sg.allsteps[0]) s+=o+";";
		return s;
	}

	@Test
	void rule9AloneSolvesALevel4Game() {
		DMSGameAnswer9sg dga=solve(R9,false);
		assertEquals(1,dga.ssctr);
		assertEquals(4,dga.diffLevel);
		assertTrue(steps(dga).contains(",R9,"));
	}

	@Test
	void rule10ChainsRunOnlyWithUsechain() {
		DMSGameAnswer9sg dga=solve(R10,true);
		assertEquals(4,dga.diffLevel);
		assertTrue(steps(dga).matches(".*,R10d\\d,\\d;.*"));
		// Without chains the same board rates level 5 instead of 4.
		assertEquals(5,solve(R10,false).diffLevel);
	}

	@Test
	void aBoardNeitherRuleAdvancesStaysAsItIs() {
		RuleGroup910 r=new RuleGroup910();
		r.newGame(new int[9][9],7);
		r.getAnswer();
		assertEquals(7,r.step);
		assertTrue(r.steps.isEmpty());
		assertEquals(0,r.dms[4][4]);
	}
}
