package com.torlanix.data.model.locationwizard

class LocationWizardMemberInfoRoot
