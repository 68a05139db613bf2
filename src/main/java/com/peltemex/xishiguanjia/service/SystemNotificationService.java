/*
 * A started service with no behaviour of its own beyond BaseService.
 */
package com.peltemex.xishiguanjia.service;

public class SystemNotificationService extends BaseService {

}
