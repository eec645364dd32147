/*
 * Immutable record of the stage reached in a tournament at one level and distance, with
 * hand-written binary read and save methods. saveTournamentStage writes a version int followed by
 * level, distance and stage, and readTournamentStage reads them back in that order. Equality and
 * hash use only level and distance, so records that differ only in stage compare equal.
 */
package com.telrilin.dragracingbe.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TournamentStage {

    /**
     * Written first by saveTournamentStage as the format header.
     */
    private static final int protocolVersion = 1;

    private static final long serialVersionUID = -8395493854296080776L;

    private final int level;
    
    private final int distance;

    private final int stage;

    public TournamentStage(int level, int distance, int stage) {
    	this.level = level;
        this.distance = distance;
        this.stage = stage;
    }

    public int getLevel() {
        return level;
    }
    
    public int getDistance() {
        return distance;
    }
    
    public int getStage() {
        return stage;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Built from distance and level only, matching equals.
        result = prime * result + distance;
        result = prime * result + level;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TournamentStage other = (TournamentStage) obj;
        // The stage field takes no part in equality.
        if (distance != other.distance)
            return false;
        if (level != other.level)
            return false;
        return true;
    }

    public static TournamentStage readTournamentStage(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        TournamentStage stage;

        // The version header must be read before the three fields.
        int protocolVersion = ois.readInt();
        switch (protocolVersion) {
            case 1:
                // Java evaluates arguments left to right, so the reads fill level, distance and
                // stage in the order they were saved.
                stage = new TournamentStage(ois.readInt(), ois.readInt(), ois.readInt());
                break;
            default:
                // Any other version falls back to the same three-int layout.
                stage = new TournamentStage(ois.readInt(), ois.readInt(), ois.readInt());
                break;
        }
        return stage;
    }

    public void saveTournamentStage(ObjectOutputStream oos) throws IOException {
        // The write order must stay in step with readTournamentStage: version, level, distance,
        // stage.
        oos.writeInt(protocolVersion);

		oos.writeInt(level);
        oos.writeInt(distance);
        oos.writeInt(stage);

    }

}
