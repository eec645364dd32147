/*
 * Builds the training sub-menu, where each of three buttons starts a training race at one
 * difficulty, and showing or hiding the panel also shows or hides the distance panel passed in. A
 * click fills a TRAINING-mode RaceParams with an opponent from createTrainingBike and hands it to
 * LaunchRaceListener. createTrainingBike draws random bikes from the new-bike list until one's
 * level range contains the player's active bike level. It then mixes that bike's best and worst
 * upgrades for that level according to difficulty and gives it random colours. getRndomes picks
 * which upgrade categories take the best value, and toArray reduces each category's candidate list
 * to one random pick.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.BikeGarage;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.RaceParams.RaceMode;
import com.telrilin.dragracingbe.model.RaceParams.TrainingDifficulty;
import com.telrilin.dragracingbe.screen.ui.MovableButtonsPanel;
import com.telrilin.dragracingbe.screen.ui.listener.LaunchRaceListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

import java.util.ArrayList;

public class TrainingMenuButtonPanel extends MovableButtonsPanel {
	
	/**
	 * Shown and hidden together with this panel; it is supplied by the caller rather than built
	 * here.
	 */
	private final MovableButtonsPanel distancePanel;

	public TrainingMenuButtonPanel(int visibleX, int invisibleX, MovableButtonsPanel distancePanel) {
		super(visibleX, invisibleX);
		
		this.distancePanel = distancePanel;
		
		UITextButton begginerButton  = makeMainMenuButton("BEGINNER", new TrainingButtonClickListener(TrainingDifficulty.BEGINNER));
		UITextButton amateurButton 	 = makeMainMenuButton("AMATEUR", new TrainingButtonClickListener(TrainingDifficulty.AMATEUR));
		UITextButton proButton 		 = makeMainMenuButton("PRO", new TrainingButtonClickListener(TrainingDifficulty.PRO));
		// Stacks the three buttons in one column with a gap of 20 between them.
		UIHelpers.putInColumn(20, begginerButton, amateurButton, proButton);
	}

	@Override
	public void show() {
		super.show();
		distancePanel.show();
	}

	@Override
	public void hide() {
		super.hide();
		distancePanel.hide();
	}
	
	/**
	 * One instance per difficulty; the stored difficulty sets both the opponent's upgrades and the
	 * difficulty recorded in the race params.
	 */
	private class TrainingButtonClickListener implements ClickListener {

		RaceParams.TrainingDifficulty trainigDifficulty;
		
		public TrainingButtonClickListener(TrainingDifficulty trainigDifficulty) {
			this.trainigDifficulty = trainigDifficulty;
		}
		
		@Override
		public void click(Actor actor, float x, float y) {
			// The params are filled in first, then a LaunchRaceListener is built around them and
			// its click is called directly with a null actor and zero coordinates, so no real
			// button press is needed.
			RaceParams rp = new RaceParams(RaceMode.TRAINING);
			rp.setOpponentBike(createTrainingBike(trainigDifficulty));
			rp.setTrainingDifficulty(trainigDifficulty);
			(new LaunchRaceListener(rp)).click(null, 0, 0);			
		}
	}

	public static Bike createTrainingBike(TrainingDifficulty trainingDifficulty){
						
		Bike playerBike = PlayerInfo.get().getActiveBike();		
		int playerLvl = playerBike.getUpgradeLevel();				
		ArrayList<Bike> list = BikeGarage.get().getNewBikeList();
		int id = 0;
		Bike genBike;
		
		// pick a random bike whose level range covers the player's level
		do{
			// Retries until the drawn bike's min..max level range covers playerLvl; the index is
			// drawn over the garage's amount, so the new-bike list must hold at least that many
			// bikes.
			id =  MathUtils.random(0, BikeGarage.get().getAmount() - 1);			
			genBike = list.get(id);			
		}while( !(genBike.getUpgrades().getMinLVL() <= playerLvl && playerLvl <= genBike.getUpgrades().getMaxLVL()) );
		System.out.println("TRAINIG BIKE LVL: " + genBike.getUpgradeLevel());
		
		// Each result is an array of lists, one list per upgrade category, holding the candidate
		// upgrades for playerLvl.
		ArrayList<Integer>[] bestUpgrades  = genBike.getUpgrades().getBestUpgraidsForLVL(playerLvl);
		ArrayList<Integer>[] worstUpgrades = genBike.getUpgrades().getWorstUpgraidsForLVL(playerLvl);

		int[] bestArr  = toArray(bestUpgrades);
		int[] worstArr = toArray(worstUpgrades);
		bestUpgrades  = null;
		worstUpgrades = null;
		
		int[] catgoryToTake;
		
		// harder difficulties replace more worst upgrades with best ones
		switch (trainingDifficulty) {
		case BEGINNER:
			catgoryToTake = getRndomes(2, 10);			
			for(int i=0; i<catgoryToTake.length; i++){
				worstArr[catgoryToTake[i]] = bestArr[catgoryToTake[i]];
			}
			break;
			
		case AMATEUR:
			catgoryToTake = getRndomes(MathUtils.random(3, 9), 10);
			for(int i=0; i<catgoryToTake.length; i++){
				worstArr[catgoryToTake[i]] = bestArr[catgoryToTake[i]];
			}
			break;	
			
		case PRO:
			worstArr =  bestArr;
			break;
		}
		
		// The mixed array becomes the generated bike's active upgrades.
		genBike.getUpgrades().setUpgradesActive(worstArr);
		
		// Random opaque body and rider colours, drawn again on every call.
		genBike.setBodyColor(new Color(MathUtils.random(0, 1.0f), MathUtils.random(0, 1.0f), MathUtils.random(0, 1.0f), 1));
		genBike.setRiderColor(new Color(MathUtils.random(0, 1.0f), MathUtils.random(0, 1.0f), MathUtils.random(0, 1.0f), 1));	
				
		return genBike;			
	}
	
	
	// picks count distinct random indices in [0, max)
	private static int[] getRndomes(int count, int max){

		int rnd = 0;
		int [] catgoryToTake  = new int[count];
		// Every slot starts at -1, so no real index (0 or more) can match an unfilled slot during
		// the duplicate check.
		for(int i=0; i<count; i++) catgoryToTake[i] = -1;

		boolean isFound;
		int c = 0;
		// Keeps drawing until count distinct values are stored. Example with count 2 and max 10:
		// draw 3 (stored), draw 3 again (rejected as a duplicate), draw 8 (stored), giving {3, 8}.
		while(true){
			
			rnd = MathUtils.random(0, max-1);
			
			isFound = false;
			for(int i=0; i<catgoryToTake.length; i++){
				if(catgoryToTake[i] == rnd){
					isFound = true;
					break;
				}
			}
					
			if(!isFound){
				catgoryToTake[c] = rnd;
				c++;
				if(c == count) break;
			}			
		}
		return catgoryToTake;
	}
	
	/**
	 * Takes one random element from each non-empty category list into a fixed array of 10. Empty
	 * lists are skipped, so later picks move down to earlier slots, and slots left unfilled stay
	 * 0.
	 */
	private static int[] toArray(ArrayList<Integer>[] arrList){
		
		int[] bestArr  = new int[10];
		int rand;
		
		int k = 0;
		for(ArrayList<Integer> arrListID : arrList){
			if(arrListID.size() >= 1){
				
				rand = MathUtils.random(0, arrListID.size()-1 );				
				bestArr[k] = arrListID.get(rand);				
				k++;
			}
		}		
		return bestArr;
	}
	
	

}
