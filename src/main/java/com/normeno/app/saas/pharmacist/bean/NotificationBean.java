package com.normeno.app.saas.pharmacist.bean;

import java.io.Serializable;

/**
 * The extras of an opened push notification, parsed from their JSON and handed to MainActivity
 * as the "notificationBean" extra. Nothing reads a field of it, so it declares none.
 */
public class NotificationBean implements Serializable {
}
