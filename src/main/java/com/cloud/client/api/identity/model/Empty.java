/*
 * Declares no fields or methods beyond those every Java object has.
 */
package com.cloud.client.api.identity.model;

public class Empty {}
