package com.normeno.app.saas.pharmacist;

/**
 * The binding variable ids that the data-binding compiler would have generated: each binding takes
 * its view model as variable 3.
 */
public class BR {
    public static final int viewModel = 3;
}
