/*
 * Ticket counter row: the inherited resource row is bound to the TICKET resource during
 * construction.
 */
package com.telrilin.bikes.ui.components.tournament;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.ResourceValueRow;

/**
 * Shows the ticket counter.
 */
public final class TicketResourcePanel extends ResourceValueRow {

    public TicketResourcePanel() {
        linkResource(ResourceValue.ResourceType.TICKET);
    }

}
