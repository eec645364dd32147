/*
 * Keeps a bike's upgrade catalogue as per-category trees, tracks which upgrades are bought and
 * active, and turns the active set into effect values for a Bike. Upgrades are registered with
 * addUpgrade, then prepare links each one to the upgrades in its dependOnID and makes
 * dependency-free ones the bought, active roots of their category. Only one upgrade per category
 * branch is meant to be active: setActiveUpgrade finds the branch through its root and switches
 * it. The other methods walk these trees to pick upgrades by AP, level or chance, or to find the
 * cheapest next purchase.
 */
package com.telrilin.dragracingbe.game;

import com.badlogic.gdx.math.MathUtils;
import com.telrilin.dragracingbe.model.PlayerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Upgrades {
	
	/**
	 * Indexes into effects; the array has nine slots, one per constant.
	 */
	public static final int EFEECT_KW = 0;
	public static final int EFEECT_KW_NITRO = 1;
	public static final int EFEECT_NITRO_BALLON_COUNT = 2;
	public static final int EFEECT_POWER_PERCENT = 3;
	public static final int EFEECT_WIGHT_PERCENT_SUB = 4;
	public static final int EFEECT_WIGHT = 5;
	public static final int EFEECT_GRIP_PERCENT = 6;
	public static final int EFEECT_WHEELBASE_BONUS = 7;
	public static final int EFEECT_REAR_SPROCKET_VALUE = 8;
	
	/**
	 * Replaced with a fresh zeroed array by each applyEffects call; most slots are sums over the
	 * applied upgrades, but the sprocket slot holds the last gearbox value seen.
	 */
	public float[] effects = new float[9];
	
	/**
	 * Indexed by upgrade level, so addUpgrade throws for a level outside 0..10.
	 */
	private boolean[] availibleLevels = new boolean[11];
	private boolean isTurbo = false;

	private int mMaxAP = 0;
	private int mMaxLVL = 0;
	/**
	 * Starts above any level addUpgrade accepts, so the first added upgrade always lowers it.
	 */
	private int mMinLVL = 20;
	
	HashMap<Integer, Upgrade> upgrades = new HashMap<Integer, Upgrade>();
	/**
	 * Keyed by upgradeType; filled only by prepare, so it stays empty until prepare runs.
	 */
	private Map<Integer, Upgrade> roots = new HashMap<Integer, Upgrade>();

	public int getMaxLVL(){
		return mMaxLVL;
	}
	public int getMinLVL(){
		return mMinLVL;
	}
	/**
	 * Get max lvl of all active upgrades. If there are none, return mMinLVL
	 * @return
	 */
	public int getLevel(){
		int[] activeApgrades = getUpgradesActiveIds();
		if (activeApgrades!=null && activeApgrades.length >= 1) {
			int lvl = 0;
			for(int c=0;c<activeApgrades.length;c++){
				// The ids come from the map's own keys, so get never returns null here.
				lvl = Math.max(upgrades.get(activeApgrades[c]).getLevel(), lvl);
			}
			return lvl;
		} else {
			return getMinLVL();
		}
	}
	/** Mean of the active upgrades' AP and the max active AP. */
	public int getUpgradesAverageAp(){
		int[] activeApgrades = getUpgradesActiveIds();
		
		if (activeApgrades!=null && activeApgrades.length >= 1) {
			int ap = 0; 
			int maxAp = 0;
			for(int c=0;c<activeApgrades.length;c++){
				Upgrade tmpUpgrade = upgrades.get(activeApgrades[c]);
				maxAp = Math.max(tmpUpgrade.getRequestedAP(), maxAp);
				ap += tmpUpgrade.getRequestedAP();
			}
			// Integer arithmetic, for example active APs 10, 20 and 60 give (90/3 + 60)/2 = (30 +
			// 60)/2 = 45.
			return ( (ap / activeApgrades.length + maxAp) / 2 );
		} else {
			// With nothing active, the AP of the upgrade with id 101 is used instead.
			return upgrades.get(101).getRequestedAP();
		}
	}
	
	public int getMaxAP(){
		return mMaxAP;
	}
	public void setMaxAP(int influencesAp){
		mMaxAP = influencesAp;
	}
	
	public boolean isCanTuneNitro(){
		Upgrade up =  upgrades.get(502);
		if (up != null && up.isBought()) {return true;}
		return false;
	}
	
	public boolean isCanTuneFinalDrive(){
		Upgrade up =  upgrades.get(1005);
		if (up != null && up.isBought() && up.isActive()) {return true;}
		return false;
	}
	
	public boolean hasTurbo() {
		return isTurbo;
	}
	
	public boolean hasLevelUpgrades(int level) {
		// Levels above 10 are reported as having no upgrades instead of indexing past the array.
		return  (level < availibleLevels.length) ? (availibleLevels[level]): false;
	}
	
	/*For every category pick the upgrade matching the given AP and buy/activate it*/
	public void setUpgradesToAP(int possibleAP){
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ArrayList<Integer> activeUpgrades = new ArrayList<Integer>();
		
		for(int type=0; type<11; type++){
			ids.clear();
			
			System.out.println("setUpgradesToAP catID: " + type);
			
			if (roots.get(type) != null ) {
				
				ids.add(roots.get(type).getId());
				
				// The helper adds the root id again, so the list starts with the root twice,
				// followed by its descendants in depth-first order.
				getUpradesLimitedByLvlAndCategory(ids, 100, roots.get(type));
				
				if (ids.size() > 0) {
					for(int c=0; c<ids.size(); c++){
						Upgrade tmpUpgrade = getUpgrade(ids.get(c));
						// An exact AP match wins; otherwise the entry just before the first one
						// that exceeds possibleAP is taken. With APs [0, 0, 10, 20, 30] and
						// possibleAP 25, the scan stops at 30 and takes the entry with 20. If no
						// entry reaches possibleAP, this category gets nothing.
						if(tmpUpgrade.getRequestedAP() == possibleAP){
							activeUpgrades.add(ids.get(c));
							break;
						} else if (tmpUpgrade.getRequestedAP() > possibleAP){
							if(c != 0){
								//select from previous
								activeUpgrades.add(ids.get(c-1));
								break;
							} else {
								//only this
								activeUpgrades.add(ids.get(c));
								break;
							} 
						}
					}
				}
			}
		}
		
		setUpgradesActive(activeUpgrades);
	}
	
	public void addUpgrade(Upgrade upgrade){
		upgrades.put(upgrade.getId(),upgrade);
		// Must stay within 0..10 (see availibleLevels); the level range and max AP are updated as
		// each upgrade arrives.
		availibleLevels[upgrade.getLevel()] = true;
		
		mMaxAP = Math.max(upgrade.getRequestedAP(), mMaxAP);
		mMaxLVL = Math.max(upgrade.getLevel(), mMaxLVL);
		mMinLVL = Math.min(upgrade.getLevel(), mMinLVL);
	}
	
	public Upgrade getUpgrade(int ID){
		return upgrades.get(ID);
	}
	
	/**
	 * Must run after every addUpgrade, because each dependOnID entry is looked up in upgrades and
	 * its upgrade must already be there.
	 */
	public void prepare(){
		for (Map.Entry<Integer, Upgrade> entry : upgrades.entrySet()) {
			Upgrade value = entry.getValue();
			if (value.dependOnID == null || value.dependOnID.length == 0) {
				addMainElement(value);
			} 
			if (value.dependOnID != null && value.dependOnID.length > 0) {
				for(int ind=0;ind<value.dependOnID.length;ind++){
					Upgrade father = upgrades.get(value.dependOnID[ind]);
					// Links both ways: children drive the downward tree walks, parents record the
					// reverse link.
					father.childrens.add(value);
					value.parents.add(father);
				}
			}
		}
	}
	
	public void applyEffects(Bike bike, int[] upgradeIDs){
		isTurbo = false;
		effects = new float[9]; 
		for(int c=0; c<upgradeIDs.length;c++){
			Upgrade upgrade = upgrades.get(upgradeIDs[c]);
			if (upgrade!=null) {
				applyEffect(upgrade);
			}
		}
		// Adding 0.1 before the int cast keeps a value like 43.99 from truncating to 43; it
		// becomes 44.
		bike.setRearSprocket((int)(effects[EFEECT_REAR_SPROCKET_VALUE]+0.1f));
	}
	
	public void applyEffectsActive(Bike bike){
		isTurbo = false;
		effects = new float[9]; 
		// Visits upgrades in HashMap order, which only matters for the gearbox slot because it is
		// assigned rather than summed.
		for (Map.Entry<Integer, Upgrade> entry : upgrades.entrySet()) {
			Upgrade value = entry.getValue();
			if (value.isActive()) {
				applyEffect(value);
			}
		}
		bike.setRearSprocket((int)(effects[EFEECT_REAR_SPROCKET_VALUE]+0.1f));
	}
	
	public int[] getUpgradesActiveIds(){
		List<Integer> upArr = new ArrayList<Integer>();
		for (Map.Entry<Integer, Upgrade> entry : upgrades.entrySet()) {
			Upgrade value = entry.getValue();
			if (value.isActive()) {
				upArr.add(entry.getKey());
			}
		}
		int[] retArr = new int[upArr.size()];
		for(int c=0;c<retArr.length;c++){
			retArr[c] = upArr.get(c);
		}
		return retArr;
	}
	
	public void setUpgradesActive(int[] upgradeIDs){
		for(int c=0;c<upgradeIDs.length;c++){
			Upgrade upgrade = upgrades.get(upgradeIDs[c]);
			if (upgrade!=null) {
				upgrade.setBought(true);
				// Marked bought first, so setActiveUpgrade's bought check passes for any id found
				// in the map.
				setActiveUpgrade(upgrade.getId());
			}
		}
	}
	
	public void setUpgradesActive(List<Integer> idList){
		for (Integer id : idList) {
			Upgrade upgrade = upgrades.get(id);
			if (upgrade!=null) {
				upgrade.setBought(true);
				setActiveUpgrade(upgrade.getId());
			}
		}
	}
	
	/**
	 * Switch upgrades: 
	 * 	1) set current active upgrade of the branch inactive
	 *  2) set new upgrade active if it is bought
	 * @param upgradeID
	 * @return false if the new upgrade is not bought
	 */
	public boolean setActiveUpgrade(int upgradeID){
		boolean result = true;
		Upgrade newActiveUpgrade = upgrades.get(upgradeID);
		Upgrade currActiveUpgrade = getBranchActiveUpgradeByID(upgradeID);
		
		// The old upgrade is deactivated before the bought check, so a false result leaves the
		// branch with no active upgrade.
		if (currActiveUpgrade != null) { currActiveUpgrade.setActive(false); }
		
		if (newActiveUpgrade.isBought()) {
			newActiveUpgrade.setActive(true);
		} else {
			result = false;
		}
		
		return result;
	}
	
	public Upgrade getBranchActiveUpgradeByID(int upgradeID){
		Upgrade headUpgrade = getRootUpgradeByID(upgradeID);
		return getBranchActiveUpgradeByMain(headUpgrade);
	}
	
	/**
	 * Returns the root if it is active; otherwise searches depth-first through children of the
	 * same upgradeType for the first active one, or returns null when none is found.
	 */
	private Upgrade getBranchActiveUpgradeByMain(Upgrade mainUpgrade){
		
		if (mainUpgrade == null) {
			mainUpgrade = null;
		} else if (!mainUpgrade.isActive()) {
	    	
	    	for (Upgrade upgrade : mainUpgrade.childrens) {
	    		
	    		if (upgrade.upgradeType == mainUpgrade.upgradeType) {
	    			
	    			if (upgrade.isActive()) {
	    	    		mainUpgrade = upgrade;
	    	    		return mainUpgrade;
	    			}
					Upgrade result = getBranchActiveUpgradeByMain(upgrade);
					if (result != null && result.isActive()) {
						mainUpgrade = result;
						return mainUpgrade;
					}
	    		}
			}
	    	mainUpgrade = null;
	    } 
		return mainUpgrade;
	}
	
	public Map<Integer, Upgrade> getRoots(){
		return roots;
	}
	
	public Upgrade getRootUpgradeByType(int upgradeType){
		return roots.get(upgradeType);
	}
	
	private Upgrade getRootUpgradeByID(int upgradeID){
		// Derives the category from the id, for example 502/100 - 1 = 4 and 1005/100 - 1 = 9.
		return roots.get(upgradeID/100-1);
	}
	
	public int[] getUpgradesBoughtIds(){
		List<Integer> upArr = new ArrayList<Integer>();
		for (Map.Entry<Integer, Upgrade> entry : upgrades.entrySet()) {
			Upgrade value = entry.getValue();
			if (value.isBought()) {
				upArr.add(entry.getKey());
			}
		}
		int[] retArr = new int[upArr.size()];
		for(int c=0;c<retArr.length;c++){
			retArr[c] = upArr.get(c);
		}
		return retArr;
	}
	
	public void setUpgradesBought(int[] upgradeIDs){
		for(int c=0;c<upgradeIDs.length;c++){
			Upgrade upgrade = upgrades.get(upgradeIDs[c]);
			if (upgrade!=null) {
				upgrade.setBought(true);
			}
		}
	}

	private void applyEffect(Upgrade upgrade){
		Upgrade.UpgradeType upgradeType = Upgrade.UpgradeType.getTypeById(upgrade.upgradeType);
		
		if (upgradeType == null ) return;
		
		// GEARBOX is the only case that assigns rather than adds, and TURBO sets isTurbo only for
		// a positive mainValue.
		switch (upgradeType) {
		case ENGINE: 
			effects[EFEECT_POWER_PERCENT] += upgrade.mainValue;
			effects[EFEECT_WIGHT] += upgrade.secondValue;
			break;
		case EXHAUST: 
			effects[EFEECT_POWER_PERCENT] += upgrade.mainValue;
			effects[EFEECT_WIGHT] += upgrade.secondValue;
			break;
		case NITRO: 
			effects[EFEECT_KW_NITRO] += upgrade.mainValue;
			effects[EFEECT_NITRO_BALLON_COUNT] += upgrade.secondValue;
			break;
		case TURBO: 
			if(upgrade.mainValue>0) isTurbo = true;
			effects[EFEECT_POWER_PERCENT] += upgrade.mainValue;
			effects[EFEECT_WIGHT] += upgrade.secondValue;
			break;
		case WEIGHT: 
			effects[EFEECT_WIGHT] += upgrade.mainValue;
			break;
		case WHEELS: 
			// Of the upgrade types handled as WHEELS, only type 7 adds grip; any other one adds to
			// the wheelbase bonus.
			if(upgrade.upgradeType == 7){
				effects[EFEECT_GRIP_PERCENT] += upgrade.mainValue;
			}else{
				effects[EFEECT_WHEELBASE_BONUS] += upgrade.mainValue;
			}
			break;
		case GEARBOX: 
			effects[EFEECT_REAR_SPROCKET_VALUE] = upgrade.mainValue;
			break;
		default:
			break;
		}
	}

	/**
	 * Activates a random upgrade up to the given lvl in every category
	 */
	public void setRandomeUpgrades( int lvl ){
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ArrayList<Integer> activeUpgrades = new ArrayList<Integer>();
		
		for(int type=0; type<11; type++){
			ids.clear();
			
			if (roots.get(type) != null ) {
				// If the root is within lvl it is added here and again by the helper below, so its
				// id can appear twice in the draw.
				if (roots.get(type).getLevel() <= lvl) ids.add(roots.get(type).getId());
			}
			getUpradesLimitedByLvlAndCategory(ids, lvl, roots.get(type));
			if (ids.size() > 0 ) {
				// libGDX's MathUtils.random(int) includes its upper bound, so size - 1 yields
				// every valid index.
				int r = MathUtils.random(ids.size() - 1); 
				activeUpgrades.add(ids.get(r));
			}
		}
		
		int[] actArr = new int[activeUpgrades.size()];
		for(int c=0; c<actArr.length; c++){
			actArr[c] = activeUpgrades.get(c);
		}
		setUpgradesActive(actArr);
	}
	
	/**
	 * Adds the root without a level check, then every descendant whose level is at most lvl.
	 */
	public void getUpradesLimitedByLvlAndCategory(List<Integer> idList, int lvl, Upgrade categoryMainUpgrade){
		if (categoryMainUpgrade != null) {
			idList.add(categoryMainUpgrade.getId());
			getUpradesLimitedByLvlAndCategorys(idList, lvl, categoryMainUpgrade);
		}
	}
	
	private void getUpradesLimitedByLvlAndCategorys(List<Integer> idList, int lvl, Upgrade categoryMainUpgrade){
		if (categoryMainUpgrade != null) {
			for (Upgrade upgrade : categoryMainUpgrade.childrens) {
				if (upgrade.getLevel() <= lvl) idList.add(upgrade.getId());
				// Recurses even into children above lvl, so their deeper descendants within lvl
				// are still collected; an upgrade reached through several parents is added once
				// per path.
				getUpradesLimitedByLvlAndCategorys(idList, lvl, upgrade);
			}
		}
	}
	
	public void getUpradesEqualsByLvlAndCategory(List<Integer> idList, int lvl, Upgrade categoryMainUpgrade){
		if (categoryMainUpgrade != null) {
			getUpradesEqualsByLvlAndCategorys(idList, lvl, categoryMainUpgrade);
		}
	}
	
	/**
	 * Collects only descendants whose level equals lvl; the root itself is never added.
	 */
	private void getUpradesEqualsByLvlAndCategorys(List<Integer> idList, int lvl, Upgrade categoryMainUpgrade){
		if (categoryMainUpgrade != null) {
			for (Upgrade upgrade : categoryMainUpgrade.childrens) {
				if (upgrade.getLevel() == lvl) idList.add(upgrade.getId());
				
				getUpradesEqualsByLvlAndCategorys(idList, lvl, upgrade);
			}
		}
	}
	
	/**
	 * Cheapest price of the not bought upgrades.
	 * @param lvl max level, -1 for no limit
	 * @param isUseApCheck skip upgrades requiring more AP than the player has
	 * @return -1 if nothing found
	 */
	public int cheapestUpgradeLVL(int lvl, boolean isUseApCheck){
		int minprice = Integer.MAX_VALUE;  		
		
		for(int c=0; c<11; c++){
			Upgrade mainUpg = roots.get(c);
			
			if (mainUpg != null) {
				minprice = Math.min(minprice, cheapestUpgradeRecurcy(mainUpg, minprice, lvl, isUseApCheck));
			}
		}

		if (minprice == Integer.MAX_VALUE) { 
			minprice = -1;
		} 
		
		return minprice;
	}

	/**
	 * Prices only the purchase frontier: an unbought child counts and its subtree is not entered,
	 * while a bought child is descended into. A child above lvl is skipped along with its whole
	 * subtree, and roots are never priced because prepare marks them bought.
	 */
	private int cheapestUpgradeRecurcy(Upgrade upgraid, int minprice, int lvl, boolean isUseApCheck){
		for(Upgrade upg : upgraid.childrens){
			
			if (lvl != -1 && upg.getLevel() > lvl) {
				continue;
			}
			
			if (!upg.isBought()) {
				
				// Compares requested AP with the player's experience from PlayerInfo.
				if (isUseApCheck && upg.getRequestedAP()>PlayerInfo.get().getExperience()) {
					continue;
				}
				
				minprice = Math.min(minprice, upg.getPrice());
			} else {
				minprice = Math.min(minprice, cheapestUpgradeRecurcy(upg, minprice, lvl, isUseApCheck));
			}
		}
		
		return minprice;
	}

	private void addMainElement(Upgrade upg){
		// Roots count as owned and equipped from the start; a second root of the same type
		// replaces the first in roots.
		upg.setBought(true);
		upg.setActive(true);
		roots.put(upg.upgradeType, upg);
	}
	/**
	 * Upgrades of the given lvl per category (category 9 is skipped)
	 * @param lvl
	 * @return
	 */
	public ArrayList<Integer>[] getBestUpgraidsForLVL(int lvl){
		ArrayList<Integer>[] upgrades = new ArrayList[11];
		for(int c=0;c<11; c++){
			upgrades[c] = new ArrayList<Integer>();
			
			// Slot 9 and slots without a root stay empty lists.
			if (roots.get(c) != null && c != 9) {
				getUpradesEqualsByLvlAndCategory(upgrades[c], lvl, roots.get(c));
				if(upgrades[c].size()<1){
					//если на текущем лвл ничего не оказалось, то берем меньше лвл.
					int tmplvl = lvl;
					// Steps down one level at a time, down to level 1. For example, with lvl 3 and
					// only level-1 upgrades, it searches level 2 and then level 1. If level 1 is
					// reached with nothing found, the root id is added, which ends the loop.
					while(upgrades[c].size()<1){
						if(tmplvl>1){
							getUpradesEqualsByLvlAndCategory(upgrades[c], tmplvl-1, roots.get(c));
							tmplvl--;
						} else {
							//если вообще ничего нет, то попробуем дать хоть че-нить.
							upgrades[c].add(roots.get(c).getId());
						}
					}
				}
			}
		}
		return upgrades;
	}
	
	/**
	 * Root upgrades up to the min lvl, otherwise the best upgrades of the previous lvl
	 * @param lvl
	 * @return
	 */
	public ArrayList<Integer>[] getWorstUpgraidsForLVL(int lvl){
		ArrayList<Integer>[] upgrades = new ArrayList[11];
		
		int lvl_start = getMinLVL();
		
		//первый спавн
		if(lvl<=lvl_start){
			for(int c=0;c<11; c++){
				upgrades[c] = new ArrayList<Integer>();
				if (c!=9 && roots.get(c)!=null)
					upgrades[c].add(roots.get(c).getId());
			}
		} else {
			//не 1й спавн
			upgrades = getBestUpgraidsForLVL(lvl-1);
		}
		
		return upgrades;
	}
}
