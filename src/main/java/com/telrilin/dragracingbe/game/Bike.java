/*
 * Holds one drag-racing motorcycle: its physics state, the per-step simulation and the scene2d
 * sprites that draw it. getBike and loadBikeData read a little-endian binary record. applyUpgrades
 * then rescales the power curve from mUpgrades effects, and createBike builds the actors. During a
 * race, move is called with a millisecond step. It shifts gears after a wait, turns interpolated
 * engine power minus air and rolling losses into acceleration, limits it by tyre grip, cuts
 * throttle on wheelspin or wheelies, runs the nitro timer and lets countAngle update the pitch.
 * setBikePosition then lays the sprites out from that state. getGreenRPM and the AI logic run
 * headless copies of the same simulation.
 */
package com.telrilin.dragracingbe.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.flashanimation.AnimationFactoryBE;
import com.telrilin.dragracingbe.flashanimation.GdxAnimationFactoryBE;
import com.telrilin.dragracingbe.flashanimation.GdxAnimationSetBE;
import com.telrilin.dragracingbe.model.BikeStatistics;
import com.telrilin.dragracingbe.screen.ui.UIGroup;
import com.telrilin.dragracingbe.settings.Settings;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

public class Bike extends Group {

	private BikeListener bikeListener;

	private	int
		bikeID = 0,
		requiredAp = 0
	;
	/**
	 * Bound for mCogShiftX; countAngle clamps the centre-of-gravity shift to plus or minus this
	 * many metres.
	 */
	private float
		COG_MAX_SHIFT = 0.3f;

	/**
	 * The first four are the codes returned by getStartBonus and getAccelerationBonus; the two
	 * weights are kilograms that getWeight adds to the bike's own mass.
	 */
	public final static int 
		NO_BONUS 			=  0, 
		NO_BONUS_LATE 		= -1, 
		GOOD_BONUS 			=  1, 
		PERFECT_BONUS 		=  2,
		FLUIDS_WEIGHT 		= 20,
		RIDER_WEIGHT 		= 75
		;

	public final static float
		BACK_WHEELS_KOEF	= 0.85f,
		FULL_WHEELS_KOEF	= 1.0f;

	/**
	 * Thresholds in m/s for the 0-60 and 0-100 mph times, using the same 1600 m per mile as
	 * getSpeedInMPH: 60 * 1600 / 3600 = 26.67.
	 */
	private final static float
		SPEED_60_MPH		= 26.666666f,
		SPEED_100_MPH		= 44.444443f;

	/**
	 * Step in milliseconds that getRaceTime(int) passes to move when it simulates a whole run.
	 */
	public static int BIKE_MOVEMENT_STEP = 4;

	private Color 
		bodyColor = new Color(Color.BLUE), 
		riderColor = new Color(Color.WHITE), 
		rimColor = new Color(1, 1, 1, 1);

	private String
			bikeName,
			description,
			displayName,
			activeTuningName = "default";
	
	/**
	 * wheelLength is the wheel circumference (wheelD * pi). raceTime is in milliseconds. The 0-60
	 * and 0-100 times stay NaN until move first passes the speed. Setting maxPower to -1 marks it
	 * as not yet computed.
	 */
	private float
		wheelLength,
		wheelD,				// Диаметр колеса.
		primaryDrive,
		finalDrive,
		engineEfficiency = 0.8f,
		tiresEfficiency = 1.2f,
		dragCoefficient = 0.5f,
		airDragCoefficient,
		area,
		mWheelbaseLength = 1.4f,
		raceTime = 0,
		maxSpeed = 0,
		from0to60Time = Float.NaN,
		from0to100Time = Float.NaN,
		time400m = 0,
		maxWheelSpeed = 0,
		maxPower = -1;
	
	private boolean
		isSpining = false;
	
	private float[] 
		transmissionNumbers,
		defaultTransmissionNumbers;
	
	public Point 
		disk1,
		disk2,
		wheel1,
		wheel2;

	Point 
		falmePos;

	/**
	 * currentGear indexes transmissionNumbers. gearWait is the shift delay in ms read from the
	 * bike data, and curGearWait is the time move has accumulated towards it.
	 */
	private int
		weight,				// Массс мотоцикла.
		carClass,
		carAWD,
		defaultFrontSprocket,
		defaultRearSprocket,
		frontSprocket,
		rearSprocket,
		price,
		type,
		bikeLevel,
		greenRPM,
		currentGear = 0,
		gearWait = 200,
		curGearWait = 0;
	
	private Upgrades mUpgrades;
		
	public boolean
		waitingGear = false,
		mWasWheelie;
	
	private	boolean
		noImageRace = false,
		aiBike = false,
		mFrontGoingDown,
		mKeepAngle;
			
	/**
	 * Each Point has x in RPM and y in engine torque (the moment passed to getPower). Points must
	 * rise in x: getPower(float) interpolates between neighbours and treats the last x as the rev
	 * limit.
	 */
	private Point[] 
	  	defaultPowerCurve,
	  	powerCurve;
	
	/**
	 * MAX_RPM is set by applyUpgrades to one below the last curve point. RPM_SPEED is MAX_RPM /
	 * 1.2 and sets how fast powerUp and powerDown move the revs.
	 */
	private float
	  	MAX_RPM,
	  	RPM,			// текущие обороты
	  	RPM_DELTA,
	  	RPM_SPEED; 			


	/**
	 * Six upgrade levels read from the bike record and applied through mUpgrades.applyEffects at
	 * load time.
	 */
	private int[] defaultUpgradeLevels = new int[6];
	private float[] effects = new float[5];

	private float
		mLastMeasuredspeed;

	private final int 
		BONUS_SHOW_MIN_TIME = 450;
	
	private float
		bikeSpeed = 0;		// m/c

	public float
		bikeDistanceX = 0,	// m
	  	mTirePressure = 1f;			// Давление в покрышках.

	private 
	   long shownPerfectBonus = BONUS_SHOW_MIN_TIME;
	
	/**
	 * Nitro is single-shot: useNitro clears nitroAvailable and nothing in this class sets it back.
	 * nitroUsed counts milliseconds of burn against nitroTime.
	 */
	private boolean nitroOn = false;
	private boolean nitroAvailable = true;
	private long nitroUsed = 0;
	private int nitroTime = 3000;
	
	/**
	 * mCogShiftX moves the centre of gravity during wheelies. mRotationTorque is the pitch torque
	 * from countAngle. mWheelSpeed is the driven wheel's surface speed in m/s, which may run ahead
	 * of bikeSpeed when the tyre spins.
	 */
	private float
		mThrottleAmount = 1f, 	// amount of power left after launch control and wheelie control
		mCogShiftX = 0,
		mRotationTorque,
		mWheelSpeed = 0;

	/**
	 * RPM_GRAPHICS_SEED holds an RPM snapshot that setRPM refreshes on every call, and
	 * RPM_GRAPHICS_SPEED is reset to 0 there.
	 */
	public int
		RPM_GRAPHICS_SPEED = 0,
		RPM_GRAPHICS_SEED = 0;

	/**
	 * Both inertias start at getWeight() in createBike; countAngle zeroes mBikeInertiaY on every
	 * step before using it.
	 */
	private float
		mBikeInertiaX,
		mBikeInertiaY,
		defaultPower = 0; // in KW

	/**
	 * Share of the weight on the driven wheel, used by getGripValue; countAngle keeps it between
	 * 0.6 and 1.0 once racing starts.
	 */
	private float
		weightDistCoef = 0.5f;

	/**
	 * frameY is the vertical offset every sprite is placed from in setBikePosition; setXY writes
	 * it.
	 */
	public int
		frameY = 0,
		frameX = 300;

	float screenX = 0;

	/**
	 * Rider offset read from the bike record; createBike adds it to RIDER_X and RIDER_Y.
	 */
	Point bikerPosition = new Point(0, 0);

	private BikeStatistics
		statistics;
	
	private int
		addWeigh = 0;
	
	/**
	 * Bounds in degrees: countAngle keeps the pitch within 0..MAX_ANGLE, and countAngleStop within
	 * MIN_ANGLE..MAX_ANGLE.
	 */
	public final float
		MAX_ANGLE = 45f,
		MIN_ANGLE = -5;

	public float
		prevAccel = 0,
		prevdSpeed = 0;

	public boolean isStopAnimation = false;
	public float prevAnimationTime = 0;

	boolean showGoodBonus = false;
	float testa = 0;
	
	/**
	 * Creates the statistics object lazily, so callers never get null.
	 */
	public BikeStatistics getStatistics() {
		if (statistics == null) {
			statistics = new BikeStatistics(this);
		}
		return statistics;
	}

	/**
	 * Links both ways; the argument must not be null, because setBike is called on it.
	 */
	public void setStatistics(BikeStatistics statistics) {
		this.statistics = statistics;
		statistics.setBike(this);
	}

	public int getRequiredAp() { return requiredAp; }
	public void setRequiredAp(int requiredAp) { this.requiredAp = requiredAp; }
	
	public int getBikeID() { return bikeID; }
	public void setBikeID(int bikeID) { this.bikeID = bikeID; }
		
	/**
	 * Price thresholds per level; getCarLevelMaxPrice reads index level+1, so levels 0 to 9 are
	 * valid.
	 */
	public static final int 
		bikeLevels[] = {0,25000,50000,100000,200000,360000,700000,1300000,2500000,4200000,9999999};
	
	public void setBikeListener(BikeListener bikeListener){ this.bikeListener = bikeListener; }
	
	public int[] getUpgradeArray() { return mUpgrades.getUpgradesActiveIds(); }
	public int[] getDefaultUpgradeArray() { return defaultUpgradeLevels; }
	/**
	 * The stream must be positioned at the start of a bike record. Read errors are only printed by
	 * loadBikeData, so the returned bike may be partly filled.
	 */
	public static Bike getBike(DataInputStream dis, int type){
		Bike result = new Bike();
		result.setBikeID(type);
		result.loadBikeData(dis);
		return result;
	}
	
	public void setTirePressure(float pressure)
	{
		this.mTirePressure = pressure;
	}
	public float getTirePressure()
	{
		return this.mTirePressure;
	}
	
	/**
	 * Base tyre efficiency raised by effects[6] percent, divided by tyre pressure and scaled by
	 * 0.85. For example, efficiency 1.2 with a 10 percent effect and pressure 1 gives 1.32 * 0.85
	 * = 1.122; pressure 2 halves it.
	 */
	public float getGrip()
	{
		return ( this.tiresEfficiency + this.tiresEfficiency * (this.mUpgrades.effects[6] * 1.0f / 100) ) *
		       (1f / getTirePressure()) * 0.85f;
	}
	
	/**
	 * Stretches the RPM axis of the default curve so that peak power matches the upgrade target
	 * effects[0] in kW, keeping torque per point. For example, a 100 kW peak with effects[0] = 120
	 * multiplies every x by 1.2. An effect of 0 keeps the curve. Must run after wheelLength is
	 * set, because maxWheelSpeed uses it.
	 */
	public void applyUpgrades(){
		
		this.powerCurve = new Point[this.defaultPowerCurve.length];
		float maxkw = 0;
		for (int i=0;i<defaultPowerCurve.length;i++) {
			// Power in kW = torque * rpm * 2 * pi / 60000, with pi taken as 3.14.
			float kw = this.defaultPowerCurve[i].x*this.defaultPowerCurve[i].y*2*(float)3.14/60000;
			if (kw>maxkw) maxkw = kw;
		}
		
		float kwdiff = this.mUpgrades.effects[0]/maxkw;
		if (this.mUpgrades.effects[0]==0) kwdiff=1;
		
		for (int i=0;i<powerCurve.length;i++)
			this.powerCurve[i] = new Point((int)(this.defaultPowerCurve[i].x*kwdiff),this.defaultPowerCurve[i].y);
		// x is an int, so x/60 in the next line truncates; for example 10999/60 = 183 revolutions
		// per second. maxWheelSpeed is the wheel speed at a 1:1 overall ratio; move divides it by
		// the gear and final drive.
		this.MAX_RPM = this.powerCurve[this.powerCurve.length-1].x - 1;
		this.maxWheelSpeed = this.powerCurve[this.powerCurve.length-1].x/60*this.wheelLength;
		this.maxPower =  -1;
	}
	
    /**
     * Returns false if nitro was already used or no nitro upgrade exists. Otherwise it starts the
     * burn that move times out after nitroTime ms, and shows the flame only when images exist.
     */
    public boolean useNitro() 
    {
    	if( isNitroAvailable() )
    	{
    		nitroAvailable = false;
    		nitroUsed = 0;
    		nitroOn = true;
    		if (!noImageRace) {
	    		mNitro.visible = true;
	    		mNitro.setAnimation(0.05f, true, 0, 1, 2, 3);    		    		
    		}
    		return true;
    	}
    	return false;
    }
    
    /**
     * Assembles four bytes least significant first (little-endian); for example, bytes 0x10, 0x27,
     * 0, 0 give 10000.
     */
    private int readInt(DataInputStream dis) throws IOException
    {
        int a,b,c,d;
        a = (int) (dis.readByte() & 0xFF);
        b = (int) (dis.readByte() & 0xFF);
        c = (int) (dis.readByte() & 0xFF);
        d = (int) (dis.readByte() & 0xFF);
        return a+(b<<8)+(c<<16)+(d<<24);
    }
    
    /**
     * Reverses the four bytes so DataInputStream's big-endian readFloat decodes a little-endian
     * IEEE float.
     */
    private float readFloat(DataInputStream dis) throws IOException
    {
        byte[] b = new byte[4];
        byte[] b2 = new byte[4];
        dis.readFully(b);
        for (int i=0;i<4;i++) b2[i] = b[3-i];
        DataInputStream tDataInputStream = new DataInputStream( new ByteArrayInputStream(b2));        
        return tDataInputStream.readFloat();
    }
    
    public Upgrades getUpgrades() {
    	return this.mUpgrades;
    }
    
    /**
     * Reads the record fields in a fixed order that must match the data file exactly; any
     * reordering shifts every later value. On IOException the remaining fields keep their
     * defaults.
     */
    private void loadBikeData(DataInputStream dis) 
    {
        this.mUpgrades = new Upgrades();
        try
        {
            this.bikeName = getUTF(dis);            
			description = getUTF(dis);
			displayName = description;
			
			this.engineSoundName = getUTF(dis);    
			this.turboSoundName = getUTF(dis);
			this.nitroSoundName = getUTF(dis);
			
			int Count, XX, YY;
			falmePos = new Point(0,0);
			falmePos.x = readInt(dis);
			falmePos.y = readInt(dis);
			
            bikeSize = new Point(0,0);
            bikeSize.x = readInt(dis);
            bikeSize.y = readInt(dis);

            detailsSize = new Point(0,0);
            detailsSize.x = readInt(dis);
            detailsSize.y = readInt(dis);

            wheelSize1 = new Point(0,0);
            wheelSize1.x = readInt(dis);
            wheelSize1.y = readInt(dis);

            wheelSize2 = new Point(0,0);
            wheelSize2.x = readInt(dis);
            wheelSize2.y = readInt(dis);

            diskSize1 = new Point(0,0);
            diskSize1.x = readInt(dis);
            diskSize1.y = readInt(dis);

            diskSize2 = new Point(0,0);
            diskSize2.x = readInt(dis);
            diskSize2.y = readInt(dis);

            gearWait = readInt(dis);
            
            price = readInt(dis);
            
            this.weight = readInt(dis); // в кг

            primaryDrive = readFloat(dis);
            frontSprocket = readInt(dis);
            rearSprocket = readInt(dis);
            defaultFrontSprocket = frontSprocket;
            defaultRearSprocket = rearSprocket;
            // rearSprocket is already assigned here, so this call computes finalDrive from
            // primaryDrive and both sprockets.
            setFrontSprocket(frontSprocket);
            
            this.carClass = 0;
            this.carAWD = 1;
		
            int len = readInt(dis);
            this.transmissionNumbers = new float[len];
            for (int i=0; i<this.transmissionNumbers.length; i++)
            {
            	this.transmissionNumbers[i] = readFloat(dis);
            }
            // Both fields refer to the same array, so changing an element through one changes the
            // other.
            this.defaultTransmissionNumbers = this.transmissionNumbers;
            
            Count = readInt(dis);
            this.defaultPowerCurve = new Point[Count];
            for (int i = 0; i < this.defaultPowerCurve.length; i++)
            {
                int x_ = readInt(dis);
                int y_ = readInt(dis);
                this.defaultPowerCurve[i] = new Point(x_,y_);
            }

            // The stored engine efficiency is scaled up by 1.2 percent.
            this.engineEfficiency = readFloat(dis) * 1.012f;
            this.tiresEfficiency = readFloat(dis);

            this.wheelD= readFloat(dis);
            this.airDragCoefficient = readFloat(dis);
			// A missing or non-positive air drag coefficient falls back to 0.5.
			if (this.airDragCoefficient<=0) this.airDragCoefficient = 0.5f;
            
			this.area = readFloat(dis);
			                        
            // The record stores wheel2 before wheel1 and disk2 before disk1.
            XX = readInt(dis);
            YY = readInt(dis);
            this.wheel2 = new Point(XX,YY);
            
            XX = readInt(dis);
            YY = readInt(dis);
            this.wheel1 = new Point(XX,YY);
            
            XX = readInt(dis);
            YY = readInt(dis);
            this.disk2 = new Point(XX,YY);
            
            XX = readInt(dis);
            YY = readInt(dis);
            this.disk1 = new Point(XX,YY);
            
            // Colour channels are scaled by 1.25 before building the body colour; libGDX Color
            // clamps components to 0..1.
            float r = readFloat(dis) * 1.25f;
            float g = readFloat(dis) * 1.25f;
            float b = readFloat(dis) * 1.25f;
            this.bodyColor = new Color(r,g,b,1);
            
            for (int i=0; i<this.defaultUpgradeLevels.length; i++)
            {
            	this.defaultUpgradeLevels[i] = readInt(dis);
            }

            
            Count = readInt(dis);            
            for (int i=0; i< Count; i++)
            {
            	Upgrade upgrade = new Upgrade();
            	upgrade.read(dis); 
                mUpgrades.addUpgrade(upgrade);
            }
            // prepare must run before applyEffects, and both before applyUpgrades, which reads
            // mUpgrades.effects. wheelLength is computed first because applyUpgrades uses it.
            mUpgrades.prepare();
            this.mUpgrades.applyEffects(this, this.defaultUpgradeLevels);
            this.dragCoefficient = this.airDragCoefficient * this.area;
            this.wheelLength = this.wheelD * 3.14159265f;
            
            applyUpgrades();
            this.bikeLevel = readInt(dis);
            
            bikerPosition.x = readInt(dis);
            bikerPosition.y = readInt(dis);
            this.requiredAp = readInt(dis);
            
            // Depends on MAX_RPM, which applyUpgrades has just set.
            RPM_SPEED = getMAX_RPM() / 1.2f;
            
        }
        catch(IOException e)
        {
                e.printStackTrace();
        }
    }

	/**
	 * Unloads the shared rider and race-interface atlases as well as this bike's own atlas.
	 */
	public void dispose(){
		String bikeResourcesPath = this.resFolder+"/"+bikeName;		
        Engine.unloadAtlas("animations/rider");
        Engine.unloadAtlas("bikes/raceInterfaseAtlas");
        Engine.unloadAtlas(bikeResourcesPath);
	}
	
	/**
	 * The 2-byte length prefix is read high byte first, and the high byte is signed, so it must
	 * stay below 32768. The byte count must be even because the loop swaps each pair, turning
	 * little-endian UTF-16 into the big-endian order the "unicode" charset (UTF-16) decodes by
	 * default.
	 */
	private String getUTF(DataInputStream dis)throws IOException
    {
        int l = ((dis.readByte()<<8) + (dis.readByte() & 0xFF));
        byte[] p = new byte[l];
        dis.readFully(p);
        for (int i=0;i<p.length;i+=2){
            byte b = p[i+1];
            p[i+1] = p[i];
            p[i] = b;
        }
        String result;
        result = new String(p, "unicode");

        return result;
    }
	
	public Bike(){	}
	
	/**
	 * Turns this bike into a headless AI runner: no sprites are touched during move, and revs
	 * start at the best launch RPM.
	 */
	public void createAITestCar(){
		aiBike = true;
		noImageRace = true;
		setStartPowerAI();
	}
	
	/**
	 * Shop preview: builds the sprites without the rider, measures the union of body and wheel
	 * bounds, then scales into the box (6 px narrower) and shifts so the rear wheel's left edge is
	 * not off-screen.
	 */
	public void createBike(int maxWidth, int maxHeight){
		System.out.println("Create bike shop");
		setCurrentAngle(0);
		createBike(true, false, false);
		setXY(0, 0);
		this.width  = Math.max(mBikeBody.x+mBikeBody.getPrefWidth()*mBikeBody.scaleX,mBikeWheel1.x + mBikeWheel1.getPrefWidth()*mBikeWheel1.scaleX) - Math.min(mBikeBody.x, mBikeWheel2.x);
		this.height = mBikeBody.y - Math.min(mBikeWheel1.y, mBikeWheel2.y) + mBikeBody.getPrefHeight();
		scaleBikeInBox(maxWidth - 6, maxHeight);
		setXY((int)-Math.min(mBikeWheel2.x, 0), (int)mBikeWheel1.y); 
	}
	
	
	private UIGroup smallBike;
	SpriteImage smallBody, smallPaint;
	/**
	 * Builds a thumbnail from the SmallBikes atlas in a 256x128 reference frame. y = 128 - offsetY
	 * - originalHeight converts the region's top-down offset into bottom-up actor coordinates. The
	 * group is then scaled uniformly to fit. This also overwrites this bike's width and height.
	 */
	public UIGroup getSmallBike(float maxWidth, float maxHeight){
		smallBike = new UIGroup();
		
		TextureAtlas.AtlasRegion bodyspr = Engine.getTextureRegion("bikes/SmallBikes", String.valueOf(this.getBikeID()));
		TextureAtlas.AtlasRegion paintspr = Engine.getTextureRegion("bikes/SmallBikes", String.valueOf(this.getBikeID())+"p");
		smallBody = new SpriteImage(bodyspr);
		smallPaint = new SpriteImage(paintspr);
		
		smallBody.x = bodyspr.offsetX;
		smallBody.y = 128f - bodyspr.offsetY - bodyspr.originalHeight;
		
		smallPaint.x = paintspr.offsetX;
		smallPaint.y = 128f - paintspr.offsetY - paintspr.originalHeight;
		
		smallBike.addActor(smallBody);
		smallBike.addActor(smallPaint);
	
		System.out.println("BikeID: "+this.getBikeID());
		System.out.println("Offset: "+paintspr.offsetX);
		System.out.println("width: "+paintspr.originalHeight);
		
		float widthCoef = maxWidth / 256f;
		float heightCoef = maxHeight / 128f;
		
		smallBike.originX = 0;
		smallBike.originY = 0;
		
		smallBike.scaleX = Math.min(widthCoef, heightCoef);
		smallBike.scaleY = Math.min(widthCoef, heightCoef);
		
		smallPaint.color.set(getBodyColor());

		this.width = maxWidth;
		this.height = maxHeight;
		return smallBike;
	}
	
	/**
	 * Uses the smaller of the two ratios so the whole bike fits inside the box without distortion.
	 */
	public void scaleBikeInBox(int width, int height){
		float widthCoef = width / this.width;
		float heightCoef = height / this.height;
		setScale(Math.min(widthCoef, heightCoef));
	}
	
	/**
	 * Scales both axes equally and adjusts the stored size: width by scale plus 1, height by scale
	 * minus 5.
	 */
	public void setScale(float scale){
		this.scaleX = scale;
		this.scaleY = scale;
		this.width = this.width * scale + 1;
		this.height = this.height * scale - 5;
	}
	
	public void createBike(boolean firstBike, boolean AI){
		createBike(firstBike, AI, true);
	}
	
	/**
	 * The first bike is drawn at scale 0.75 at y 180; the other bike is drawn at 0.675 at y 260.
	 */
	public void initPosotion(boolean firstBike, boolean isRiderDraw){
		setXY(0, 0);
		setXY((int)-Math.min(mBikeWheel2.x, 0), (int)mBikeWheel1.y); 
		this.width = Math.max(mBikeBody.x+mBikeBody.getPrefWidth()*this.scaleX,mBikeWheel1.x + mBikeWheel1.getPrefWidth()*this.scaleX);
		this.height = mBikeBody.y - Math.min(mBikeWheel1.y, mBikeWheel2.y) + mBikeBody.getPrefHeight();
		
		this.originX = 0;
		this.originY = 0;
		float scaleBase = 0.75f;
		if (firstBike){
			setScale(1.0f*scaleBase);
			this.y = 180;
		}else{
			setScale(0.9f*scaleBase);
			this.y = 260;
		}
		this.width = mBikeWheel1.x*this.scaleX + mBikeWheel1.width*this.scaleX;
		this.height = mBikeBody.y - Math.min(mBikeWheel1.y, mBikeWheel2.y) + mBikeBody.getPrefHeight();
		System.out.println("Bike : "+firstBike+" width: "+this.width+" body.x: "+mBikeBody.x+" wheel2.x: "+mBikeWheel2.x);
	}

	/**
	 * Sprite creation needs loadBikeData to have run first, since it uses bikeName, the wheel and
	 * disk points and the colours. Existing actors are removed, then re-added in draw order:
	 * disks, wheels, body, details, shadow, then nitro, rider and smoke on top.
	 */
	public void createBike(boolean firstBike, boolean AI, boolean isRiderDraw){
		this.aiBike = AI;
		this.isRiderDraw = isRiderDraw;
		this.frameY = 0;
		if (isRiderDraw){
			mNitro = new AnimationImage(Engine.getTextureRegion("bikes/raceInterfaseAtlas", "nitro"));
	    	mNitro.splitRegion(1, 4);
	    	mNitro.setSize(67, 22);
	    	mNitro.visible = false;
	    	mNitro.setXY(400, 350);
		}
        
        mBikeShadow = new SpriteImage(Engine.getTextureRegion("bikes/Shadow", "shadow"));
        mBikeShadow.setXYdown(0,0);
        
        createSprites();
        
        List<Actor> actors = getActors();
        // Removes from the end so the remaining indices stay valid while the list shrinks.
        for (int i = actors.size() - 1; i >= 0; i--) {
    		removeActor(actors.get(i));
    	}
        
        addActor(mBikeDisk1);
        addActor(mBikeDisk2);
        addActor(mBikeWheel1);
        addActor(mBikeWheel2);
        addActor(mBikeBody);
        addActor(mBikeDetails);    
        if (mBikeShadow!=null){
	       	addActor(mBikeShadow);        
        }
        if (isRiderDraw){
	        	// Each call adds bikerPosition again, so calling createBike twice with rider
	        	// drawing moves the rider twice.
	        	RIDER_X += bikerPosition.x;
	        	RIDER_Y += bikerPosition.y;
	        	addActor(mNitro);
				af = new GdxAnimationFactoryBE();
				af.setAnimationFactory(new AnimationFactoryBE());
				animationSetRider = af.getGdxAnimationSet("rider", null);
				animationSetRider.scaleX = 0.45f;
				animationSetRider.scaleY = 0.45f;
				animationSetRider.visible = true;
				animationGroupRider = new Group();
				animationGroupRider.addActor(animationSetRider);        
				if (getBikeID()==5) { }
				if (getBikeID()==4) { }
				
				animationSetRider.setFrameAnimation("naklon_vpered", 0.1f);
				animationSetRider.setSecondActorColor(this.riderColor);	
				
				RIDER_ANIM_UP_DUR = animationSetRider.getCurrentFrameAnimationDuration();
				System.out.println("flash anim:" + RIDER_ANIM_UP_DUR);
				animationSetRider.generateCache(20);
				addActor(animationGroupRider);	        
				animationGroupRider.x = RIDER_X;
				animationGroupRider.y = RIDER_Y;
	    		if (Settings.isSmokeOn){
	    		mSmokeSprites = new AnimationImage[SMOKE_MAX_SPRITES];
	    		for (int i = 0; i < SMOKE_MAX_SPRITES; i++)
	    		{
	    			mSmokeSprites[i] = new AnimationImage(Engine.getTextureRegion("bikes/effectsAtlas", "smoke"));
	    			mSmokeSprites[i].splitRegion(1, 8);
	    			mSmokeSprites[i].visible = false;
	    			mSmokeSprites[i].setShowAllFrames(true);
	    			// Each smoke sprite starts at a random frame from 0 to 6. When it finishes,
	    			// the listener replays frames 1 to 7 at a faster rate.
	    			mSmokeSprites[i].setAnimationFromTo(0.05f, false, (int)(Math.random() * 7), 7);	    			
	    			mSmokeSprites[i].setAnimationListener(new AnimationListener() {
						@Override
						public void finished(AnimationImage anim) {
							anim.setAnimationFromTo(0.03f, false, 1, 7);
						}
					});
	    			// Leaves mSmokeSpriteId at SMOKE_MAX_SPRITES, so setWheelSpinSmoke wraps it to
	    			// 0 before the first spawn.
	    			mSmokeSpriteId++;	
	    			mSmokeSprites[i].setOriginXY(mSmokeSprites[i].getWidth() / 2, mSmokeSprites[i].getHeight() / 2);
	    			mSmokeSprites[i].setAlign(16);
	    			addActor(mSmokeSprites[i]);
	    		}
	        }
        }
		// The player starts at the first curve point (idle); the AI starts at its computed best
		// launch RPM.
		if (!aiBike){
			setStartPowerPlayer();
		}else{
			setStartPowerAI();
		}
		setBikePosition(0, 0);
		if (isRiderDraw){
			initPosotion(firstBike, isRiderDraw);
		}
		// Runs after the sprites exist, because setBikePosition and initPosotion dereference them.
		this.mBikeInertiaY = getWeight();
		this.mBikeInertiaX = getWeight();
	}
	
	/**
	 * All six parts come from the atlas named resFolder/bikeName; only the body gets the paint
	 * colour.
	 */
	private void createSprites(){
		String bikeResourcesPath = this.resFolder+"/"+bikeName;

    	mBikeBody = new SpriteImage(Engine.getTextureRegion(bikeResourcesPath, BikeRegions.BODY));
    	mBikeBody.color.set(this.bodyColor);
    	mBikeBody.setXYdown(0,0);
    	
    	mBikeDisk1 = new SpriteImage(Engine.getTextureRegion(bikeResourcesPath, BikeRegions.DISK1));
    	mBikeDisk1.setXYdown(0,0);
    	mBikeDisk2 = new SpriteImage(Engine.getTextureRegion(bikeResourcesPath, BikeRegions.DISK2));
    	mBikeDisk2.setXYdown(0,0);
    	mBikeWheel1 = new SpriteImage(Engine.getTextureRegion(bikeResourcesPath, BikeRegions.WHEEL1));
    	mBikeWheel1.setXYdown(0,0);
    	mBikeWheel2 = new SpriteImage(Engine.getTextureRegion(bikeResourcesPath, BikeRegions.WHEEL2));
    	mBikeWheel2.setXYdown(0,0);
    	mBikeDetails = new SpriteImage(Engine.getTextureRegion(bikeResourcesPath, BikeRegions.DETAIL));
    	mBikeDetails.setXYdown(0,0);
    	
	}
	
	/**
	 * Frees only this bike's atlas and drops the sprite references; shared atlases stay loaded,
	 * unlike in dispose.
	 */
	public void disposeBigBike(){
		String bikeResourcesPath = this.resFolder+"/"+bikeName;
        Engine.unloadAtlas(bikeResourcesPath);
        this.clear();
        this.mBikeBody = null;
        this.mBikeDisk1 = null;
        this.mBikeDisk2 = null;
        this.mBikeWheel1 = null;
        this.mBikeWheel2 = null;
        this.mBikeDetails = null;
	}
	
	private boolean isAllSpritesCreated(){
		return mBikeBody!=null && mBikeDetails !=null && mBikeDisk1!=null && mBikeDisk2!=null && mBikeWheel1 != null && mBikeWheel2 != null;		
	}
	/**
	 * Caches peak curve power in kW on first use, then returns the given percentage of it, rounded
	 * up. The cast truncates the power first: 101 kW at 50 percent gives (5050 + 99) / 100 = 51.
	 * This also switches nitro off.
	 */
	public int getDefaultPower(int percent){
		if (!(this.defaultPower>0)){
			nitroOn = false;
			for(Point p : this.powerCurve) {
				float power = (float)( p.y * p.x / 60000f *2 *(float)3.14 );
				if (power>defaultPower) defaultPower = power;
			}
		}
        return (((int)this.defaultPower*percent+99)/100);
	}
	
	public void setEngineEfficiency(float engineEfficiency)
	{
		this.engineEfficiency = engineEfficiency;
	}
	
	// максимальная мощность без нитро и без учета КПД двигателя
	public float getMaxPower() {
		maxPower = 0;
		nitroOn = false;
		for(Point p : this.powerCurve) {
			float power = getPower(p.x, p.y) / engineEfficiency;
			if (power>maxPower) maxPower = power;
		}
		return maxPower;
	}
	
	/**
	 * P = M * omega with omega = 2 * pi * rpm / 60, in watts. For example, 100 N·m at 6000 rpm
	 * gives 100 * 6000 / 60000 * 1000 * 6.28 = 62800 W before the nitro, upgrade and efficiency
	 * factors.
	 */
	private float getPower(float RPM, float moment)
	{
		float nitro = 1;
		if (nitroOn) nitro = getPowerBonus();
		return (nitro * moment * RPM / 60000) * 1000 * 2 * (float)3.14 * getPowerMultiplyer() * engineEfficiency;
	}
	
	/**
	 * effects[3] is a percent: 15 gives a factor of 1.15.
	 */
	public float getPowerMultiplyer()
	{
		return 1 + this.mUpgrades.effects[3] / 100f;
	}
	
	private float getWheelCondition()
	{
		return getGrip();
	}
	
	/**
	 * The base mass is raised by effects[4] percent, then effects[5] kg, the rider and the fluids
	 * are added. A 180 kg bike with no effects weighs 275 kg.
	 */
	public float getWeight()
	{
		return weight + weight * (this.mUpgrades.effects[4]/100) + mUpgrades.effects[5] + RIDER_WEIGHT + FLUIDS_WEIGHT;
	}
	
	/**
	 * Thresholds of 50, 250, 500, 750 and 1000 races won give 1 to 5 stars.
	 */
	public int getStarsAmount(){
		int racesWon = getStatistics().getRacesWon();
		return racesWon >= 1000 ? 5 : (racesWon >= 750 ? 4 : (racesWon >= 500 ? 3 : (racesWon >= 250 ? 2 : (racesWon >= 50 ? 1 : 0))));
	}
	
	private String bikeRank;
	
	public String getBikeRank(){
		return this.bikeRank;
	}
	
	public void setBikeRank( String bikeRank ) {
		this.bikeRank = bikeRank;
	}
	

	/**
	 * 3000 ms is the reference burn: at nitroTime 3000 the added fraction is effects[1]/100, and
	 * shorter burns give a larger or equal bonus.
	 */
	private float getPowerBonus() {
		return 1 + this.mUpgrades.effects[1]/100*3000/this.nitroTime;
	}	
		
	/**
	 * Inverse of getPower: 9.55414 = 60 / 6.28, so it turns watts and rpm back into torque in N·m,
	 * dividing out the engine efficiency.
	 */
	private float getMoment(float RPM, float power)
	{
		return 9.55414f / engineEfficiency * power / RPM;
	}
	
	/**
	 * Air drag plus rolling resistance, with 0.014 as the rolling coefficient times the normal
	 * force and wheel speed.
	 */
	public float getSupressPower(){
		float pAir = getDragPower();
		float pRotation = 0.014f * (getWeight() - getLift()) * 9.8f * mWheelSpeed;
		return pAir + pRotation;
	}
	
	/**
	 * Revs rise by 1.5 * RPM_SPEED per second of input. With MAX_RPM 12000, RPM_SPEED is 10000, so
	 * a 16 ms step adds 240 rpm.
	 */
	public void powerUp(float time) 
	{		
		setRPM(RPM + (3*RPM_SPEED*time/2000), true);
		if(RPM > MAX_RPM) setRPM(MAX_RPM, true);
	}

	/**
	 * Revs fall at half the powerUp rate and never drop below the first power-curve point.
	 */
	public void powerDown(float time) 
	{
		setRPM(RPM - (1.5f*RPM_SPEED*time/2000), true);
		if(RPM > MAX_RPM) setRPM(MAX_RPM,true);
		else if(RPM < powerCurve[0].x) setRPM(powerCurve[0].x, true);
	}
	private void setStartPowerPlayer(){
		setRPM(powerCurve[0].x, true); 
	}
	private void setStartPowerAI(){
		setRPM(getBestRPM4Start(), true);
	}
	/**
	 * Tries every curve point as a launch RPM. It estimates first-gear acceleration and, when
	 * drive torque at the wheel exceeds grip, scales it down by grip over torque. It returns the
	 * RPM with the highest result, or 0 if none is positive. The torque check uses currentGear,
	 * while the acceleration uses gear 0.
	 */
	public int getBestRPM4Start(){
		int result = 0;
		float maxPower = 0;
		for (int i=0;i<powerCurve.length;i++){
			// ускорение уменьшается пропорционально нехватке сцепления
			float power = getPower(powerCurve[i].x, powerCurve[i].y);
			float maxValue = getFinalDrive() * transmissionNumbers[currentGear] * getMoment(powerCurve[i].x, power) * 2;			
			float acceleration = getExpectedAcceleration(powerCurve[i].x, power, 0);
			if (maxValue / getGripValue()<1) acceleration = acceleration * (maxValue / getGripValue());
			if (maxPower < acceleration ){
				maxPower = acceleration;
				result = powerCurve[i].x;
			}
		}
		return result;
	}
	public int getStartGreenBonus(){
		return (getBestRPM4Start()-300);
	}
	public int getStartRedBonus(){
		return (getBestRPM4Start()+300);
	}
	/**
	 * If the best RPM is 8000: 8250 is perfect, 8400 is late, 7200 is good (under by less than
	 * 1000), and 6900 gives no bonus.
	 */
	public int getStartBonus(){
		int best = getBestRPM4Start(); 
		float diff = Math.abs(RPM-best);
		if (diff<=300) return PERFECT_BONUS;
		if (diff>300 && RPM > best) return NO_BONUS_LATE;
		if (diff<1000 && RPM < best) return GOOD_BONUS;
		return NO_BONUS;
	}
	
	
	
	/**
	 * Interpolates linearly between the two curve points around RPM; at a fixed RPM, power is
	 * linear in torque. Points (4000, 50) and (6000, 70) give torque 60 at 5000. Below the first
	 * point its torque is used, and at or above the last point the result is 0. The output is
	 * scaled by 0.88 and the throttle capped at 1, so a negative throttle yields negative power.
	 */
	private float getPower(float RPM) {
		float power = 0;
		if (!waitingGear){
			for(int i = 0; i < powerCurve.length; i++){
				if (powerCurve[i].x > RPM){
					if (i == 0)
					{
						power = getPower(RPM, powerCurve[0].y);
					}
					else
					{
						float powerDif = (getPower(RPM, powerCurve[i].y) - getPower(RPM, powerCurve[i-1].y));
						int rotationDif1 = (powerCurve[i].x - powerCurve[i-1].x);
						float rotationDif2 = (RPM - powerCurve[i-1].x);
						power = getPower(RPM, powerCurve[i-1].y) + powerDif * rotationDif2 / rotationDif1;
					}
					break;
				}
			}
			return 0.88f*power*Math.min(this.mThrottleAmount, 1);
		}
		return 0;
	}

	
	/**
	 * Copies the tune and the full race state onto a fresh garage bike and makes it headless AI,
	 * so getGreenRPM can simulate ahead without touching this bike. The transmission array and
	 * statistics object are shared, and setStatistics re-links that statistics object to the
	 * clone.
	 */
	public Bike getFullCloneAI( ){
		Bike pbikec = BikeGarage.get().getBike(getBikeID());
		pbikec.setBodyColor(getBodyColor());
		pbikec.setRiderColor(getRiderColor());
		pbikec.getUpgrades().setUpgradesActive(getUpgrades().getUpgradesActiveIds());
		pbikec.setBikeRank(getBikeRank());
		pbikec.setDisplayName(getDisplayName());
		pbikec.setFrontSprocket(getFrontSprocket());
		pbikec.setRearSprocket(getRearSprocket());
		pbikec.setNitroDuration(getNitroDuration());
		pbikec.setTirePressure(getTirePressure());
		pbikec.setTransmissionNumbers(this.transmissionNumbers);
		pbikec.setStatistics(getStatistics());
		
		pbikec.createAITestCar();
		
		pbikec.raceTime = this.raceTime;
		pbikec.bikeDistanceX = bikeDistanceX;
		pbikec.bikeSpeed = bikeSpeed;
		pbikec.waitingGear = waitingGear;
		pbikec.curGearWait = curGearWait;
		pbikec.gearWait = gearWait;
		pbikec.mWheelSpeed = mWheelSpeed;
		pbikec.RPM = RPM;
		pbikec.currentGear = currentGear;
		
		pbikec.RPM_SPEED = RPM_SPEED;
		pbikec.isSpining = isSpining;
		pbikec.angle = angle;
		
		pbikec.mFrontGoingDown = mFrontGoingDown;
		pbikec.mCogShiftX = mCogShiftX;
		pbikec.mRotationTorque = mRotationTorque;
		pbikec.mThrottleAmount = mThrottleAmount;
		pbikec.mCogShiftX = mCogShiftX;
		pbikec.mKeepAngle = mKeepAngle;
		pbikec.maxSpeed = maxSpeed;
		pbikec.nitroOn = nitroOn;
		pbikec.nitroAvailable = nitroAvailable;
		pbikec.nitroUsed = nitroUsed;
		
		pbikec.mAccelerationMeasured = mAccelerationMeasured;
		pbikec.mLastMeasuredspeed = mLastMeasuredspeed;
		
		pbikec.dragCoefficient = dragCoefficient;
		pbikec.mCogShiftX = mCogShiftX;
		pbikec.mWheelbaseLength = mWheelbaseLength;
		
		pbikec.mWheelbaseLength = mWheelbaseLength;
		pbikec.weightDistCoef = weightDistCoef;
		pbikec.mBikeInertiaY = mBikeInertiaY;
		return pbikec;
	}
	
	/**
	 * Same tune, colours and statistics as getFullCloneAI, but the race state is left fresh.
	 */
	public Bike getClone(){
		Bike pbikec = BikeGarage.get().getBike(getBikeID());
		pbikec.setBodyColor(getBodyColor());
		pbikec.setRiderColor(getRiderColor());
		pbikec.getUpgrades().setUpgradesActive(getUpgrades().getUpgradesActiveIds());
		pbikec.setBikeRank(getBikeRank());
		pbikec.setDisplayName(getDisplayName());
		pbikec.setFrontSprocket(getFrontSprocket());
		pbikec.setRearSprocket(getRearSprocket());
		pbikec.setNitroDuration(getNitroDuration());
		pbikec.setTirePressure(getTirePressure());
		pbikec.setTransmissionNumbers(this.transmissionNumbers);
		pbikec.setStatistics(getStatistics());
		return pbikec;
	}
	
	/**
	 * Braking step. Deceleration is -breakPower / (weight * 5), and RPM is derived back from wheel
	 * speed with a floor of 1500. The bike shifts down once RPM falls below two thirds of MAX_RPM,
	 * and bikeSpeed follows the wheel-speed change.
	 */
	public void stop(float dT, int breakPower){

		float oldWheelSpeed = mWheelSpeed;
		
		float acceleration = getExpectedDeacceleration(RPM, -breakPower, currentGear ); 
		
		mWheelSpeed += acceleration * dT / 1000;
		mAccelerationMeasured = acceleration;
		setRPM(mWheelSpeed / wheelD / 3.1415927f * 60 * getFinalDrive() * transmissionNumbers[currentGear], true);

		if (RPM < 1500)
		{
			setRPM(1500, true);
		}
		
		if(RPM > MAX_RPM) setRPM(MAX_RPM, true);
		if(mWheelSpeed < 0) mWheelSpeed = 0;
		if (currentGear > 0 && RPM < MAX_RPM*2/3)
		{
			previosGear();
		}				

		// Distance uses the speed from before this step's change.
		bikeDistanceX += bikeSpeed * dT / 1000;
		
		bikeSpeed += mWheelSpeed - oldWheelSpeed;
		// Speeds under 1 m/s snap to a full stop.
		if(bikeSpeed<1) bikeSpeed = 0;
		countAngleStop();
        mAccelerationMeasured = ((bikeSpeed - mLastMeasuredspeed) / dT * 1000 );
        mLastMeasuredspeed = bikeSpeed;
     
	}
	

	
	public float getCarWidth(){
		if(this.mBikeBody != null) return this.width;
		return 0;
	}

	public void moveWithoutAcceleration(float dT){
		bikeDistanceX += bikeSpeed * dT / 1000;
	}
	
	/**
	 * Gear ratio at which wheel torque at the best launch RPM just exceeds grip (by 0.01 percent),
	 * found by solving the getGripCoef ratio for the transmission number.
	 */
	public float getIdealStartTransmission(){
		int RPM = this.getBestRPM4Start();
		float power = getPower(RPM);
		float needDelta = getGripValue() *1.0001f/ getFinalDrive() / getMoment(RPM, power) / 2;
		return needDelta;
	}

	/**
	 * One physics step of dT milliseconds towards a finish at distance metres. The order is:
	 * distance and time, pending shift, power balance, wheel speed, RPM, AI decisions,
	 * grip-limited bike speed, wheelie throttle control, records, nitro timer, then pitch.
	 */
	public void move(float dT, int distance) {
		raceTime += dT;
		float oldX = bikeDistanceX;
		bikeDistanceX += bikeSpeed * dT / 1000;		
		
		// Replaces the step's time with the fraction needed to reach the line: from 398 m to 402 m
		// with dT 16, only 8 ms are counted.
		if (bikeDistanceX > distance)
		{
			raceTime -= dT;
			raceTime +=  (distance-oldX) /(bikeDistanceX-oldX) * dT;
		}
		
		if (time400m == 0 && bikeDistanceX >= 400)
		{
			time400m = raceTime;
		}

		// nextGear only completes once curGearWait has reached gearWait, so the shift happens on a
		// later step.
		if(waitingGear)
		{
			if(curGearWait >= gearWait)
			{
				nextGear();
			}
			else
			{
				curGearWait += dT;
			}
		}
		float pAir = getDragPower();
		float pRotation = 0.014f * (getWeight() - getLift()) * 9.8f * mWheelSpeed;
		float acceleration = getExpectedAcceleration(RPM, getPower(RPM) - pAir - pRotation, currentGear);
		// The wheel accelerates from the body speed, not from its own last value, so wheelspin is
		// recomputed on each step.
		mWheelSpeed = bikeSpeed + acceleration * dT / 1000;
		
		float wheelSpinCoef = getWheelspinCoef();
		// Wheel surface speed divided by the circumference gives wheel revolutions; times 60 and
		// both ratios gives engine RPM.
		float rpmFromWheels = mWheelSpeed * transmissionNumbers[currentGear] * getFinalDrive() * 60 / wheelLength;
		float newRpm = rpmFromWheels;
		// RPM cannot drop to the wheel-derived value at once. It closes the gap in proportion to
		// dT and (1 - wheelspin), so spinning keeps the revs up.
		if (newRpm<RPM){
			newRpm = RPM - (RPM - rpmFromWheels)*dT/1000*(1-wheelSpinCoef);
		}
		// During a shift the revs decay at RPM_SPEED / 7 per second whatever the wheels do.
		if (waitingGear) newRpm = RPM - RPM_SPEED * dT / 7000 ; 
		setRPM( newRpm, false);
		
		// Rev limiter: reaching one below the top curve point holds RPM 20 below it.
		if(RPM > powerCurve[powerCurve.length-1].x - 1) setRPM(powerCurve[powerCurve.length-1].x - 20, true);
		if (RPM < 1500)
		{
			setRPM(1500, true);
		}

		// Логика AI
		float maxWheelSpeed = this.maxWheelSpeed / transmissionNumbers[currentGear] / getFinalDrive();
		if (this.aiBike) {		
			
			// The AI shifts at the limit. Otherwise it compares acceleration in the next gear at
			// the rev-matched RPM, with both sides grip-limited when wheelspin exceeds 2 percent.
			if (mWheelSpeed >= maxWheelSpeed){
				nextGear();
			} else if (currentGear < transmissionNumbers.length-1){
				float nm1 = transmissionNumbers[currentGear];
				float nm2 = transmissionNumbers[currentGear+1];
				float TEM_RPM = RPM * nm2 / nm1;
				float newPower = getPower(TEM_RPM);
				float new_acceleration = getExpectedAcceleration(TEM_RPM, newPower - pAir - pRotation, currentGear+1);	
				
				if (wheelSpinCoef>0.02f){
					float newMaxMavlue = getFinalDrive() * transmissionNumbers[currentGear+1] * getMoment(TEM_RPM, getPower(RPM)) / wheelD * 2;
					float newKoef = getGripValue() / newMaxMavlue;
					if (newKoef*new_acceleration >= (1-wheelSpinCoef)*acceleration)
						nextGear();				
				} else {
					if (new_acceleration >= acceleration) nextGear();
				}	
			}
			// попробовать устроить нитро
			if ( getPowerBonus() * Math.min(this.mThrottleAmount, 1) >= 0.85f && isNitroAvailable() && !waitingGear) {
				float koef = this.getGripCoef();
				float nitroCoef = getPowerBonus();
					if (koef / nitroCoef > 0.85f) {
						useNitro();
					}
			}		
		}

		
		
		if(mWheelSpeed > maxWheelSpeed) mWheelSpeed = maxWheelSpeed;
		// Wheelspin under 10 percent is ignored; otherwise only the gripping share of the wheel
		// speed gain reaches bikeSpeed.
		float efficiency = 1 - wheelSpinCoef;
		if (efficiency > 0.9f) efficiency = 1;

		bikeSpeed += 1 * (mWheelSpeed - bikeSpeed) * efficiency;
		isSpining = efficiency  < 1;
		//wheelie
		if (angle > 0.01f && !mFrontGoingDown)
		{
			mCogShiftX += 0.03f * dT * angle / 1000;
		}
		
		// Wheelie control: above 35 degrees the throttle is forced to -0.3 and above 25 degrees to
		// -0.1; between those, it is cut gradually by angle and pitch torque, at most 0.5 per
		// second.
		if (angle > 3 && mRotationTorque > -100 || angle > 10)
		{
			if(angle > 35)
			{
				mThrottleAmount = -0.3f;
				mWasWheelie = true;
			}
			else if (angle > 25)
			{
				mThrottleAmount = -0.1f;
				mWasWheelie = true;
			}
			else
			{
				mThrottleAmount -= (0.05f * dT * Math.min(10,1*angle/4+mRotationTorque/150)) / 1000;
			}
		}
		else if (efficiency  < 1){			
			mThrottleAmount -= (0.2f * dT * ( 1+ 2* wheelSpinCoef)) / 1000;
		}else if (mThrottleAmount < 1 && !waitingGear){
			if (mRotationTorque < -200)
			{				
				mThrottleAmount += 2 * dT / 1000;
			}
			if (mRotationTorque < 0)
			{
				mThrottleAmount += 0.5f * dT / 1000;
			}
		}
		// With full grip the centre of gravity drifts forward again at 0.2 per second until it
		// reaches 0.
		if (efficiency == 1 && mCogShiftX < 0 && !mKeepAngle )
		{
			mCogShiftX += dT * 0.2 / 1000;
		}
		
		if (bikeSpeed > maxSpeed)
		{
			maxSpeed = bikeSpeed;
		}
		
		if (Float.isNaN(from0to60Time) && bikeSpeed > SPEED_60_MPH) {
			from0to60Time = raceTime;
		}
		
		if (Float.isNaN(from0to100Time) && bikeSpeed > SPEED_100_MPH) {
			from0to100Time = raceTime;
		}

		if(nitroOn)
		{
			nitroUsed += dT;
			if( nitroUsed >= nitroTime )
			{
				nitroOn = false;
				if (!noImageRace)  mNitro.visible = false;
			}
		}		
		
        // Measured from the body-speed change of this step; countAngle uses it on this same call
        // for the lift torque.
        mAccelerationMeasured = ((bikeSpeed - mLastMeasuredspeed) / dT * 1000 );
        mLastMeasuredspeed = bikeSpeed;
		countAngle(dT);
		

	}
	
	/**
	 * Non-zero only while the wheel outruns the bike: 1 minus the grip ratio, floored at 0, so a
	 * ratio of 0.8 gives 0.2.
	 */
	private float getWheelspinCoef() {
		if (!(mWheelSpeed <= bikeSpeed)) return Math.max(0, 1 - getGripCoef());
		return 0;
	}

	/**
	 * Above 1 the tyre holds the current drive torque; below 1 it cannot.
	 */
	public float getGripCoef() {
		float power = getPower(RPM);
		float maxValue = getFinalDrive() * transmissionNumbers[currentGear] * getMoment(RPM, power) * 2;				
		float gripValue = getGripValue();
		return gripValue / maxValue;
	}

	/**
	 * Lowers the throttle by 0.5 per second of braking.
	 */
	public void brake(float dT){

		mThrottleAmount -= (0.5f * dT) / 1000;		
	}
	
	public void pushDown(){
		addWeigh = 200;
	}
	public void pushUp(){
		addWeigh = 0;
	}
	
	/**
	 * Pitch model. The lift torque comes from weight times measured acceleration at a
	 * centre-of-gravity height of 0.85 m, reduced by wheelspin squared. The mass torque is weight
	 * times g times the lever to the shifted centre of gravity. Their difference drives
	 * mRotationTorque, which sets the rate-limited change of angle.
	 */
	public void countAngle(float dT){
    	if (mCogShiftX > COG_MAX_SHIFT) mCogShiftX = COG_MAX_SHIFT;
    	if (mCogShiftX < -COG_MAX_SHIFT) mCogShiftX = -COG_MAX_SHIFT;		    	
    	
    	float cogLength = getWheelbaseLength()/2 + mCogShiftX;
    	float cogHeight = 0.85f;
   
    	float liftTorque = (float)(getWeight()* mAccelerationMeasured * cogHeight * (1 - getWheelspinCoef()) * (1 - getWheelspinCoef()) * 1.3f);
    	float massTorque = (float)(getWeight() + getLift()) * 9.8f * cogLength;
    	// Near flat, the mass torque is weakened by 1.3 so the front lifts more easily.
    	if (angle<3 && liftTorque<massTorque)	massTorque = massTorque / 1.3f; 
    	float mNewRotationTorque = liftTorque - massTorque;
    	
    	// Increases are limited to 20000 per second; decreases are not limited.
    	mRotationTorque += Math.min(20000 * dT / 1000, mNewRotationTorque - mRotationTorque);

    	// With no lift torque this is 0.6; it rises to 1.0 when the lift torque reaches the mass
    	// torque.
    	float newWeightDistCoef = 0.6f + Math.min(liftTorque / massTorque/ 2.5f, 0.4f);     	
    	this.weightDistCoef = newWeightDistCoef;
    	if (this.weightDistCoef > 1) this.weightDistCoef = 1;
    	if (this.weightDistCoef < 0) this.weightDistCoef = 0;
    	
    	float mFrontTorque = massTorque; 
    
    	mBikeInertiaY = 0;
    
    	if (mBikeInertiaY < -getWeight()) mBikeInertiaY = -getWeight();
		if (mBikeInertiaY > getWeight()) mBikeInertiaY = getWeight();
    	
        // The front counts as falling when the pitch torque is below minus two thirds of the mass
        // torque; move then stops shifting the centre of gravity back.
        if (mRotationTorque < -mFrontTorque/3*2){
        	mFrontGoingDown = true;
        } else {
        	mFrontGoingDown = false;
        }
        
        mKeepAngle = false;
        
		float angle = this.angle;
		float newAngle = this.angle + ((mRotationTorque - mBikeInertiaY) * dT / 1000 / 20);
		float rateUp = 10.0f;
		float rateDown = 15.0f;
		// The multiplier enlarges the divisor, so near flat at full throttle the angle changes
		// four times slower: up to 25 instead of 100 degrees per second.
		if (this.angle < 3 && this.mThrottleAmount > 0.9f)
		{
			rateUp *= 4;
			rateDown *= 4; 
		}
		float increment = newAngle - this.angle;
		if(increment > dT / rateUp) increment = dT / rateUp;
		if(increment < -dT / rateDown) increment = -dT/ rateDown;
		this.angle += increment;

		this.angle = Math.min(this.angle, MAX_ANGLE);
		this.angle = Math.max(this.angle, 0);
	}
	
	/**
	 * Pitch while braking. At standstill the angle climbs one degree per call towards 0. Below 30
	 * mph it moves by acceleration minus a weight term, clamped to MIN_ANGLE..MAX_ANGLE.
	 */
	public void countAngleStop(){
		float angleAccelCoef = mAccelerationMeasured;
		float angleLiftCoef = getLift() + getLift()*(this.angle+1)/100;
		float angleWeightCoef =  (this.weight - angleLiftCoef);
		
		if (getBikeSpeed()==0){
			this.angle += 1;
			this.angle = Math.min(this.angle, 0);
		}else {
			if(getSpeedInMPH() < 30){
				this.angle += ((angleAccelCoef - angleWeightCoef / 40.0f)/100);
				this.angle = Math.min(this.angle, MAX_ANGLE);
				this.angle = Math.max(this.angle, MIN_ANGLE);
			}
		}
		if (this.angle < 0){
		}
	}	
	
	/**
	 * The cached value is reset to 0 by nextGear. Otherwise it runs a nitro-less AI clone in 50 ms
	 * steps until the clone shifts, and takes the RPM just before the shift, capped at 95 percent
	 * of the top RPM (11400 for 12000). The top curve RPM is returned without caching in the last
	 * gear, past 800 m, or at the limiter.
	 */
	public int getGreenRPM()
	{
	
		if( greenRPM != 0 ) return greenRPM;
		if(currentGear < transmissionNumbers.length-1)
		{
			int LAST_GOOD_RPM = (powerCurve[powerCurve.length-1].x - powerCurve[powerCurve.length-1].x/20); 
			Bike testBike = getFullCloneAI();
			testBike.nitroAvailable = false;
			while(true)
			{
				int gear = testBike.getCurrentGear();
				int testGreenPRM = (int) testBike.getRPM();
				testBike.move(50, 800);
				if( gear != testBike.getCurrentGear() )
				{
					greenRPM = (int) testGreenPRM;
					if( greenRPM > LAST_GOOD_RPM ) greenRPM = LAST_GOOD_RPM; 
					return greenRPM;
				}
				else
				{
					if( testBike.bikeDistanceX > 800.0f || testBike.getRPM() >= powerCurve[powerCurve.length-1].x - 1)
					{
						return powerCurve[powerCurve.length-1].x;
					}
				}
			}
		}
		else return powerCurve[powerCurve.length-1].x;
	}
	
	/**
	 * Green plus 5 percent of the top RPM: top 12000 adds 600.
	 */
	public int getRedRPM()
	{
		int RPM_STEP = powerCurve[powerCurve.length-1].x / 100;
		int GREEN = greenRPM + RPM_STEP * 5;
		return GREEN;
	}
	
	/**
	 * Reads greenRPM as cached, so getGreenRPM must have run in this gear. With green 10000 and
	 * top 12000: 10000 to 10600 is perfect, 9160 to 10000 is good, above 10600 is late.
	 */
	public int getAccelerationBonus(long time){
		if(currentGear == transmissionNumbers.length-1) return NO_BONUS;
		int RPM_STEP = powerCurve[powerCurve.length-1].x / 100;
		int GREEN = greenRPM + RPM_STEP * 5;
		int BLUE = greenRPM - RPM_STEP * 7;
		if(RPM >= greenRPM && RPM <= GREEN) return PERFECT_BONUS;
		else if(RPM <= greenRPM && RPM >= BLUE) return GOOD_BONUS;
		else if(RPM > GREEN) return NO_BONUS_LATE;
		else return NO_BONUS;
	}
	
	public boolean isNitroOn(){
		return nitroOn;
	}
	
	public boolean isSpining(){
		return isSpining;
	}
	
	
    /**
     * Pitch in degrees; positive means the front wheel is up.
     */
    float angle;

	public void hideCar(Engine gfx) 
	{
	}

	public float getCurrentAngle() {
		return angle;
	}
	
	public void setCurrentAngle(int angle) {
		this.angle = angle;
	}
	
	SpriteImage mBikeBody;
	SpriteImage mBikeDisk1;
	SpriteImage mBikeDisk2;
	SpriteImage mBikeDetails;
	SpriteImage mBikeWheel1;
	SpriteImage mBikeWheel2;
	SpriteImage mBikeShadow;

	Point bikeSize,detailsSize,wheelSize1,wheelSize2, diskSize1, diskSize2;
	
	public GdxAnimationSetBE animationSetRider;
	public Group animationGroupRider;
	private GdxAnimationFactoryBE af;
	
	AnimationImage 
		mNitro;
	
	/**
	 * Lays the sprites out from x and frameY. With carAWD 1, as loaded, disk2 turns at wheel speed
	 * and disk1 at body speed. Body and details rotate about the rear wheel's centre when pitched
	 * up, or the front wheel's when pitched down. The free wheel is swung round the other wheel by
	 * the angle beyond the first 2 degrees. Requires createBike to have built the sprites.
	 */
	public void setBikePosition(float x, float dT){
		if( mBikeBody.visible ){
			float firstWheelSpeed = bikeSpeed;
			float secondWheelSpeed = bikeSpeed;
					
			if( carAWD == 0){
				firstWheelSpeed = mWheelSpeed;
				secondWheelSpeed = mWheelSpeed;
			}
			else if( carAWD == 1){
				secondWheelSpeed = mWheelSpeed;
			}
			else
			{
				firstWheelSpeed = mWheelSpeed;
			}

			mBikeBody.setXYdown(x, this.frameY);
			//Тело байкера
			
			if (isRiderDraw) {
				animationGroupRider.x = RIDER_X + x;
				animationGroupRider.y = RIDER_Y;
			}
			
			//передний диск
			mBikeDisk1.setXYdown(disk1.x + x, this.frameY + disk1.y);
			mBikeDisk1.rotate(-(firstWheelSpeed / wheelLength * dT));			
			//Передняя резина
			if (mBikeWheel1 != null){
				mBikeWheel1.setXYdown(wheel1.x + x, this.frameY + wheel1.y);
				//Задняя резина
				mBikeWheel2.setXYdown(wheel2.x + x, this.frameY + wheel2.y);
				//Детали
				mBikeDetails.setXYdown(0 + x, this.frameY);
			}
			
			//задний диск
			mBikeDisk2.setXYdown(disk2.x + x, this.frameY + disk2.y);
			mBikeDisk2.rotate(-(secondWheelSpeed / wheelLength * dT));
			
			
			//Угол поворота мотоцикла
			float rotateOX, rotateOY;			
			if (this.angle > 0)
			{
				rotateOX = (wheel2.x + mBikeWheel2.getWidth() / 2);
				rotateOY = (wheel2.y  + mBikeWheel2.getHeight() / 2);
			}
			else
			{
				rotateOX = (wheel1.x + mBikeWheel1.getWidth() / 2);
				rotateOY = (wheel1.y  + mBikeWheel1.getHeight() / 2);
			}
			
			mBikeBody.setOriginXYdown(rotateOX, rotateOY);
			mBikeDetails.setOriginXYdown(rotateOX, rotateOY);
			
			// угол поворота байкера
			if (isRiderDraw) {
				animationGroupRider.originX = rotateOX - RIDER_X;
				// 178 equals RIDER_HEIGHT; the origin is flipped into the rider group's own
				// vertical frame.
				animationGroupRider.originY = 178 - (RIDER_Y + rotateOY) - 8;
			}
			
			if(nitroOn)
			{
				mNitro.setXYdown(x-67+20, this.frameY + 75-15);
				mNitro.setOriginXYdown(67+rotateOX-20, rotateOY-75+15);
				mNitro.setRotationDegree(angle);
			}
			
			// The shadow shrinks as the front rises: at 45 degrees the scale is 0.7.
			float scaleAmount = this.angle / 150;
			if (mBikeShadow!=null){
				mBikeShadow.setSize((int)(this.width / (this.scaleX)), (int)mBikeShadow.getHeight());
				mBikeShadow.setOriginXY( 0, 0);
				mBikeShadow.setScale(1 - scaleAmount);
				mBikeShadow.setXYdown(Math.min(wheel2.x, 0)+x, this.frameY + wheel2.y+mBikeWheel2.getHeight()-mBikeShadow.getHeight()/2-5);
			}
			mBikeBody.setRotationDegree(this.angle);
			mBikeDetails.setRotationDegree(this.angle);
			
			if (isRiderDraw) {
				animationGroupRider.rotation = this.angle;
				float secondframeDur = 60f/72f;
				if (getBikeID()==5 || getBikeID()==4) secondframeDur = 57f/72f;
				// Above 60 mph the lean-forward frame advances by at most 0.02 per call towards a
				// speed-based target; otherwise the frame follows the pitch directly.
				if (getSpeedInMPH() > 60.0f && this.angle < 100 && this.angle >= 0 ){
					float animTime = 60f/72f + Math.min((getSpeedInMPH()-60.0f)/10f, 0.99f)*secondframeDur;
					animTime = Math.min(prevAnimationTime += 0.02f, animTime);
					animationSetRider.setFrameOfCurAnimation( animTime );
				} else if (this.angle > 0){
					float animTime = 60f/72f + this.angle/45*secondframeDur;
					animationSetRider.setFrameOfCurAnimation( animTime );
					prevAnimationTime = animTime;
				} else {
					float animTime = 60f/72f*(1-Math.abs(this.angle/MIN_ANGLE));
					animationSetRider.setFrameOfCurAnimation( animTime );
					prevAnimationTime = animTime;
				}
				
			}
			
			if (this.angle > 0)
			{
				// Example: at 10 degrees, tangle is -8, and the front wheel is placed on a circle
				// of wheelbase radius around the rear axle.
				float tangle = this.angle - Math.min(this.angle, 2.0f);
				tangle = -tangle;
				float radius = (wheel1.x + mBikeWheel1.getWidth()/2) - (wheel2.x + mBikeWheel2.getWidth()/2);
				float dX = (float)(radius * Math.cos(Math.toRadians(tangle)));
				float dY = (float)(radius * Math.sin(Math.toRadians(tangle)));
				mBikeWheel1.setXYdown(wheel1.x + x + dX - radius, this.frameY + wheel1.y + dY);
				mBikeDisk1.setXYdown(disk1.x + x + dX - radius, this.frameY + disk1.y + dY);
			}
			else
			{
				float tangle = this.angle - Math.max(this.angle, -2.0f);
				tangle = -tangle - 180;
				float radius = (wheel1.x + mBikeWheel1.getWidth()/2) - (wheel2.x + mBikeWheel2.getWidth()/2);
				float dX = (float)(radius * Math.cos(Math.toRadians(tangle)));
				float dY = (float)(radius * Math.sin(Math.toRadians(tangle)));
				mBikeWheel2.setXYdown(wheel2.x + + x + dX + radius, this.frameY + wheel2.y + dY); 
				mBikeDisk2.setXYdown(disk2.x + x + dX + radius, this.frameY + disk2.y + dY);
			}
			setWheelSpinSmoke(dT);
		}
	}

	AnimationImage[] mSmokeSprites;
	
	private float mTireTemp;
	private float mAccelerationMeasured;
	private long mLastSmokeSpriteTime;
	private int mSmokeSpriteId;
	
	String resFolder = "bikes";
	
	private String mSmokeSpriteName = "smoke";
	private final int SMOKE_MAX_SPRITES = 20;

	private float mLastSceenX;
	private int[] mSmokeSpriteLifetime = new int[SMOKE_MAX_SPRITES];
	private String engineSoundName;
	String turboSoundName, nitroSoundName;
    boolean isRiderDraw = false;
	public final int RIDER_HEIGHT = 178;
	public final int RIDER_WIDTH = 0;
    public int 
	    RIDER_X = 95;
	    public int RIDER_Y = 50;
		public float RIDER_ANIM_UP_DUR = 0.0f;
	/**
	 * The tyre temperature target rises as grip falls short of 1.5 times the wheel torque. It
	 * heats slowly (divisor 500, steps capped at 0.2) and cools faster (divisor 100). Live smoke
	 * grows and drifts left with wheel speed and camera movement. Above 0.3 a sprite from a ring
	 * of 20 respawns every 80 to 120 ms, roughly halved at top revs.
	 */
	public void setWheelSpinSmoke(float time)
	{		
		if (!(this.mSmokeSprites==null)){
			float newTireTemp = 1 - getGripValue() / (getFinalDrive() * transmissionNumbers[currentGear] * getMoment(RPM, getPower(RPM)) * 3);
			float delta = newTireTemp - mTireTemp;
			if (delta > 0.2f) delta = 0.2f;
			if (newTireTemp > 0 && mTireTemp < newTireTemp || mTireTemp > newTireTemp)
				mTireTemp += time * delta / (delta > 0 ? 500 : 100);
			for (int i = 0; i < SMOKE_MAX_SPRITES; i++)
	        {
	        	if (mSmokeSprites[i] != null)
	        	{
	        		mSmokeSprites[i].setScale(mSmokeSprites[i].scaleX + (0.5f * time / 1000));
	        		mSmokeSprites[i].setXY(mSmokeSprites[i].x - ((mWheelSpeed * 45.0f + 110 - (float)Math.sqrt(mSmokeSpriteLifetime[i])) * time / 1000) - (mLastSceenX - screenX), mBikeWheel2.y - 60);
	        		mSmokeSpriteLifetime[i] += time;
	        	}
	        }
			mLastSceenX = screenX;
			if (mTireTemp > 0.3f && System.currentTimeMillis() - mLastSmokeSpriteTime > (int)(Math.random() * 40 + 80) * (MAX_RPM - getRPM() / 2) / MAX_RPM)
	        {
	        	if (mSmokeSpriteId >= SMOKE_MAX_SPRITES) mSmokeSpriteId = 0;
	        	mSmokeSprites[mSmokeSpriteId].setScale(0.1f + (mTireTemp - 0.2f) * 4);
	        	mSmokeSprites[mSmokeSpriteId].setXY(mBikeWheel2.x - mSmokeSprites[mSmokeSpriteId].getWidth() + 20 + 80 * mSmokeSprites[mSmokeSpriteId].scaleX, mBikeWheel2.y - 60);
	        	mSmokeSprites[mSmokeSpriteId].visible = true;
	        	mSmokeSpriteLifetime[mSmokeSpriteId] = 0;
	        	mSmokeSpriteId++;
	        	mLastSmokeSpriteTime = System.currentTimeMillis();
	        }
		}
	}
	

	/**
	 * Debug line; P is power in kW, truncated.
	 */
	public String getPhysicsInfo()
	{
		String result = "";
		result += "P: " + (int)(getPower(RPM)) / 1000;
		result += ", G: " + String.format("%.2f", getGripCoef());
		result += ", A: " + (int)(mAccelerationMeasured);
		result += ", CGx: " + String.format("%.2f", mCogShiftX);
		result += ", B: " + String.format("%.2f", weightDistCoef);
		result += ", T: " + String.format("%.2f", mThrottleAmount);
		result += ", R: " + String.format("%.2f", mRotationTorque);
		return result;
	}
	
	
	/**
	 * Drag power grows with the cube of wheel speed, so doubling speed costs eight times the
	 * power.
	 */
	private float getDragPower() {
	  return 0.6f * dragCoefficient  * (mWheelSpeed * mWheelSpeed * mWheelSpeed);
	}

	/**
	 * Only power and mass matter here: power / (weight * 5).
	 */
	private float getExpectedDeacceleration(float RPM, float power, int transmission){
		float wheelSpeed = RPM / transmissionNumbers[transmission] / getFinalDrive() / 60 * wheelLength;	
		if (wheelSpeed == 0) { }

		return power / ( this.getWeight() * 5 );
	}

	/**
	 * a = P / v / m, with v the wheel speed that RPM implies in the given gear. At the rev limit,
	 * with no wheel overspeed, it returns 0. Low RPM gives a small v and a large acceleration.
	 */
	private float getExpectedAcceleration(float RPM, float power, int transmission)
	{
		float wheelSpeed = RPM / transmissionNumbers[transmission] / getFinalDrive() / 60 * wheelLength;
		if (wheelSpeed <= mWheelSpeed && RPM >= MAX_RPM)
		{	
			return 0;
		}
		return power / wheelSpeed / (getWeight() - getLift());		
	}
	
	/**
	 * Aerodynamic lift in kilograms of weight, subtracted from the mass elsewhere: at 40 m/s it is
	 * about 15.7.
	 */
	private float getLift() {
		return 0.096f * (bikeSpeed * bikeSpeed) / 9.8f;
	}
	
	public boolean canGearUp()
	{
		return currentGear < transmissionNumbers.length - 1 && curGearWait == 0;		
	}
		
	/**
	 * Two-phase shift. The first call only starts the wait, move accumulates curGearWait, and a
	 * later call shifts and matches revs by the ratio change. From 2.5 to 1.8 at 11000 rpm the
	 * revs become 7920. The listener is told even when already in top gear.
	 */
	public void nextGear()
	{
		showGoodBonus = false;
		if(curGearWait < gearWait)
		{
			waitingGear = true;			
		}
		else
		{
			waitingGear = false;
			curGearWait = 0;
			
			if(currentGear < transmissionNumbers.length - 1)
			{
			  float nm1 = transmissionNumbers[currentGear];
			  currentGear++;
			  float nm2 = transmissionNumbers[currentGear];
			  
			  setRPM( RPM * nm2 / nm1, true);
			  greenRPM = 0;
			}
			if (bikeListener!=null){
				bikeListener.nextGear();
			}
		}
	}
	
	/**
	 * Revs rise by the ratio change and are capped just under MAX_RPM.
	 */
	public void previosGear()
	{
		if(currentGear > 0)
		{
			float nm1 = transmissionNumbers[currentGear];
			currentGear--;
			float nm2 = transmissionNumbers[currentGear];

			setRPM( RPM * nm2 / nm1, true);
			
			if( RPM > MAX_RPM ) setRPM( MAX_RPM-1, true);
		}
	}
	
	public float getRaceTime(){
		return raceTime;
	}
	
	/**
	 * Runs move in 4 ms steps on the calling thread until the finish distance is reached.
	 */
	public float getRaceTime(int distance) {
		while (bikeDistanceX < distance)
		    move(BIKE_MOVEMENT_STEP, distance);
		return getRaceTime();
	}
	
	public void setRaceTime(float raceTime){
		this.raceTime = raceTime;
	}
	
	public float getFrom0to100Time(){
		return from0to100Time;
	}
	public void setFrom0to100Time(float from0to100Time){
		this.from0to100Time = from0to100Time;
	}
	
	public float getFrom0to60Time(){
		return from0to60Time;
	}
	
	public void setFrom0to60Time(float from0to60Time) {
		this.from0to60Time = from0to60Time;
	}
	
	public float getMaxRPM() {
		return powerCurve[powerCurve.length-1].x;
	}
	
	/**
	 * Converts m/s to mph with 1600 m per mile: 40 m/s is 90 mph.
	 */
	public float getMaxSpeed(){
		return maxSpeed * 3600f / 1600f;
	}
	
	public float getSpeedInMPH(){
		return bikeSpeed * 3600f / 1600f ;
	}
	
	public void setMaxSpeed(float maxSpeed){
		this.maxSpeed = maxSpeed;
	}
	
	public String getBikeName()
	{
		return bikeName;
	}
	
	public void setBikeName( String bikeName )
	{
		this.bikeName = bikeName;
	}
	
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Point getDisk1()
	{
		return disk1;
	}

	public void setDisk1( Point disk1 ) {
		this.disk1 = disk1;
	}
	
	public Point getDisk2()
	{
		return disk2;
	}
	
	public void setDisk2( Point disk2 ) {
		this.disk2 = disk2;
	}
	
	public static int getCarLevelMaxPrice(int level) {
		return bikeLevels[level+1];
	}
	
	/**
	 * Base price plus the price of each bought upgrade.
	 */
	public int getTotalPrice()
	{
		int result = 0;
		for(int nextUpgradeId : getUpgrades().getUpgradesBoughtIds())
		{
			Upgrade upgrade = getUpgrades().getUpgrade(nextUpgradeId);
			result += upgrade.getPrice();
		}
		result += price;
		return result;
	}
	
	public int getPrice()
	{
		return price;
	}
	
	public void setPrice( int price )
	{
		this.price = price;
	}
	
	public void setWeight( int weight )
	{
		this.weight = weight;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription( String description )
	{
		this.description = description;
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setType( int type )
	{
		this.type = type;
	}

	public float getTime400m() {
		return time400m;
	}

	/**
	 * Writes the same field that getTime400m reads.
	 */
	public void setTime250m(float time250m) {
		this.time400m = time250m;
	}

	public float getScreenX() {
		return screenX;
	}

	public void setScreenX(float screenX) {
		this.screenX = screenX;
	}

	public boolean hasTurbo() {
		return mUpgrades.hasTurbo();
	}
	
	public boolean hasNitro() {
		return mUpgrades.effects[1] > 0;
	}

	/**
	 * Ratio that would put the current wheel speed exactly at MAX_RPM, reduced by the 1.04 factor.
	 */
	public float getTransmissionDriveCorrespondingToSpeed()
	{
		return MAX_RPM / (float)(mWheelSpeed / (Math.PI * wheelD) * getFinalDrive() * 60) / 1.04f; // 1.04f коэфициент для физики
	}

	public float getBikeSpeed() {
		return bikeSpeed;
	}

	public void setBikeSpeed(float bikeSpeed) {
		this.bikeSpeed = bikeSpeed;
	}
	
	public int getCurrentGear() {
		return currentGear;
	}

	public float getRPM() {
		return RPM;
	}

	/**
	 * At or above MAX_RPM the stored value bounces down by 100 to 199 rpm, a random limiter
	 * effect.
	 */
	public void setRPM( float rPM, boolean switchSeed) {
		if (switchSeed) {
			RPM_GRAPHICS_SEED = (int)rPM;
		} else {
			RPM_GRAPHICS_SEED = (int)RPM;
		}
		RPM_GRAPHICS_SPEED = 0;
		RPM = rPM;
		if (RPM >= MAX_RPM) RPM -= (int)(100+Math.random()*100); 
		
	}

	public float getMAX_RPM() {
		return MAX_RPM;
	}

	public void setMAX_RPM(float mAX_RPM) {
		MAX_RPM = mAX_RPM;
	}

	/**
	 * Maximum torque the driven tyre can hold: grip times the normal force on the driven wheel
	 * times the diameter. Using the diameter instead of the radius is balanced by the factor 2 on
	 * the drive-torque side in getGripCoef.
	 */
	public float getGripValue() {
		return getGrip() * 9.8f * (getWeight() - getLift()) * this.weightDistCoef * (wheelD); 
	}

	public float getFinalDrive() {
		return finalDrive;
	}

	public int getFrontSprocket() {
		return frontSprocket;
	}

	/**
	 * finalDrive = primary * rear / front: 1.6 * 45 / 15 = 4.8. It is only recomputed when both
	 * sprockets are positive.
	 */
	public void setFrontSprocket(int frontSprocket) {
		this.frontSprocket = frontSprocket;
		if (this.frontSprocket > 0 && this.rearSprocket > 0){
			this.finalDrive = primaryDrive * rearSprocket / frontSprocket;
		}
	}

	public int getRearSprocket() {
		return rearSprocket;
	}

	/**
	 * A non-positive value leaves the stored sprocket and finalDrive unchanged.
	 */
	public void setRearSprocket(int rearSprocket) {
		if (rearSprocket > 0)
		{
			this.rearSprocket = rearSprocket;
		}
		if (this.frontSprocket > 0 && rearSprocket > 0){
			this.finalDrive = primaryDrive * rearSprocket / frontSprocket;
		}
	}
	
	public int getDefaultFrontSprocket() {
		return this.defaultFrontSprocket;
	}

	public int getDefaultRearSprocket() {
		return this.defaultRearSprocket;
	}
	
	public String getActiveTuningName()
	{
		return activeTuningName;
	}
	
	public void setActiveTuningName(String activeTuning)
	{
		this.activeTuningName = activeTuning;
	}
	
	public float[] getTransmissionNumbers() {
		return transmissionNumbers;
	}

	/**
	 * Keeps the given array itself, so later edits by the caller change this bike's gearing.
	 */
	public void setTransmissionNumbers(float[] transmissionNumbers) {
		this.transmissionNumbers = transmissionNumbers;
	}
	
	public float[] getDefaultTransmissionNumbers() {
		return this.defaultTransmissionNumbers;
	}
	
	public void setDefaultTransmisionValues() {
		this.transmissionNumbers = this.defaultTransmissionNumbers;		
	}
	
	public int getNitroDuration()
	{
		return this.nitroTime;
	}
	
	public void setNitroDuration(int i)
	{
		this.nitroTime = i;
	}
	
	/**
	 * Copies into the existing Color and the body sprite so shared references see the change.
	 */
	public void setBodyColor(Color color) 
	{
		this.bodyColor.set(color);
		if (this.mBikeBody != null)
		{
			this.mBikeBody.color.set(color);
		}
	}
	
	public Color getBodyColor()
	{
		return this.bodyColor;
	}
	
	public void setRiderColor(Color color) 
	{
		this.riderColor.set(color);
		if (this.animationSetRider != null) this.animationSetRider.setSecondActorColor(color);
	}
	
	public Color getRiderColor()
	{
		return this.riderColor;
	}

	public void setRimColor(Color color)
	{
		this.rimColor.set(color);
	}

	public Color getRimColor()
	{
		return this.rimColor;
	}
	
	public boolean isNitroUpgradeAvailable()
	{
		return getUpgrades().effects[1] > 0;
	}
	
	/**
	 * Requires both an unused charge and a nitro upgrade.
	 */
	public boolean isNitroAvailable()
	{
		return this.nitroAvailable && getUpgrades().effects[1] > 0;
	}

	/**
	 * Requires the sprites from createBike, because setBikePosition reads them.
	 */
	public void setXY(int x, int y)
	{
		this.frameY = y;
		setBikePosition(x, 0);
	}
	
	public int getBikeLevel() {
		return bikeLevel;
	}
	
	public int getUpgradeLevel() {
		return getUpgrades().getLevel();
	}

	public void setBikeLevel(int bikeLevel) {
		this.bikeLevel = bikeLevel;
	}

	/**
	 * effects[7] lengthens the wheelbase by a sixth per unit.
	 */
	private float getWheelbaseLength()
	{
		return mWheelbaseLength*(1+this.mUpgrades.effects[7]/6);
	}

	public String getEngineSoundId() {
		return engineSoundName;
	}
	
	public void setEngineSoundId(String engineSoundId) {
		this.engineSoundName = engineSoundId;
	}
	
	/**
	 * Applies the tune, then makes upgrade 1001 active in its branch if another member of that
	 * branch is active.
	 */
	public void applyTune(int frontSprocket, int rearSprocket, int nitroDuration, float pressureRow, float[] transmissionNumbers){
		setFrontSprocket(frontSprocket);
		setRearSprocket(rearSprocket);
		setNitroDuration(nitroDuration);
		setTirePressure(pressureRow);
		setTransmissionNumbers(transmissionNumbers);
		
		if (mUpgrades.getBranchActiveUpgradeByID(1001).getId() != 1001) 
			mUpgrades.setActiveUpgrade( 1001 );
	}
	
	/**
	 * Applies the tune only when upgrade 1001 is already the active one in its branch.
	 */
	public void validateAndApplyTune(int frontSprocket, int rearSprocket, int nitroDuration, float pressureRow, float[] transmissionNumbers){
		if( mUpgrades.getBranchActiveUpgradeByID(1001).getId() == 1001 )
		{
			applyTune( frontSprocket, rearSprocket, nitroDuration, pressureRow, transmissionNumbers );
		}
	}
	
	/**
	 * Restores the loaded sprockets and gear ratios, a 3000 ms nitro burn and pressure 1.
	 */
	public void setDefaultTune(){
		setFrontSprocket(getDefaultFrontSprocket());
		setRearSprocket(getDefaultRearSprocket());
		setNitroDuration(3000);
		setTirePressure(1f);
		setTransmissionNumbers(getDefaultTransmissionNumbers());
	}
	
	/**
	 * Ids 1000 to 1099 other than 1001 first reset the tune to its defaults.
	 */
	public void setActiveUpgrade(int id)
	{
		if( id/100 == 10 && id != 1001 ) setDefaultTune();
		mUpgrades.setActiveUpgrade( id );
	}
}
