/*
 * An AddResourceComponent fixed to the ticket resource by linking TICKET in its constructor.
 */
package com.telrilin.bikes.ui.components.tournament;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.AddResourceComponent;

public final class AddTicketComponent extends AddResourceComponent {
    public AddTicketComponent() {
        link(ResourceValue.ResourceType.TICKET);
    }
}
