/*
 * Holds one upgrade's UpgradeInfo and an active flag, and passes id, level, type and four
 * parameter values through from info, so info must be non-null before those getters run. The
 * static comparator sorts upgrades by ascending id.
 */
package com.telrilin.dragracingtrucks.game.upgrade;

import com.telrilin.dragracingtrucks.UpgradeInfo;

import java.util.Comparator;

// CHECKSTYLE:OFF
public final class Upgrade {

    private boolean mIsActive;

    private UpgradeInfo info;

    public final static Comparator<Upgrade> comparator = new Comparator<Upgrade>() {
        @Override
        public int compare(Upgrade u1, Upgrade u2) {
            // Negative when u1 has the lower id, so sorting with this comparator puts lower ids
            // first.
            return u1.getId() - u2.getId();
        }
    };

    public final UpgradeInfo getInfo() {
        return info;
    }

    public final int getId() {
        return info.getId();
    }

    public final int getGroupId() {
        // Takes the tens digit of the id: id 1234 gives 1234 / 10 = 123, then 123 % 10 = 3.
        return (getId() / 10) % 10;
    }

    public final int getLevel() {
        return info.getLevel();
    }

    public final int getParam1Value() {
        return info.getParam1Value();
    }

    public final int getParam2Value() {
        return info.getParam2Value();
    }

    public final int getParam3Value() {
        return info.getParam3Value();
    }

    public final int getParam4Value() {
        return info.getParam4Value();
    }

    public final int getUpgradeTypeId() {
        return info.getUpgradeTypeId();
    }

    public final boolean isActive() {
        return mIsActive;
    }

}
// CHECKSTYLE:ON
