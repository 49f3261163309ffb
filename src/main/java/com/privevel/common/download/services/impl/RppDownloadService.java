/*
 * Declares a download service that adds nothing to BaseDownloadService.
 */
package com.privevel.common.download.services.impl;

import com.privevel.common.download.services.BaseDownloadService;

public class RppDownloadService extends BaseDownloadService {

}
